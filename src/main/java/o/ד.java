package o;

import android.widget.DatePicker;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import java.util.Locale;

import org.apache.cordova.CallbackContext;

/** The web side's date picker: answers the chosen date as year-month-day. */
public class \u05d3 extends \ufef4 {

    private final CallbackContext callbackContext;

    public \u05d3(NativeClass owner, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        callbackContext.success(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}

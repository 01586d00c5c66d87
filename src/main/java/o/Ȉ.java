package o;

import android.content.Context;

import com.bankmandiri.oobmib.R;

/** The settings that ship with the app (res/values/settings.xml). */
public class \u0208 {

    private final Context context;

    private \u0208(Context context) {
        this.context = context;
    }

    public static \u0208 \u02ca(Context context) {
        return new \u0208(context);
    }

    /** The JPEG quality of screenshots. */
    public String \u02bb() {
        return context.getString(R.string.screenshot_quality);
    }
}

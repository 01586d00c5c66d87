package o;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

import app.loader.LifecycleHost;

/** A date picker dialog fragment; opens on today unless given another date. */
public abstract class \ufef4 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private final Calendar date = Calendar.getInstance();

    /** Sets the date it opens on (month from 0). */
    public void \u02ca(int year, int month, int day) {
        date.set(year, month, day);
    }

    public void \u02ca(LifecycleHost fragmentManager, String tag) {
        show(fragmentManager.platformManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
    }
}

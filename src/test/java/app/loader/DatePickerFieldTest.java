package app.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;

import com.bankmandiri.oobmib.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.custom.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each picker of a form's date field: the picked value is written back and submitted. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerFieldTest {
    PageFlowTest flow = new PageFlowTest();

    @Before
    public void openFormPage() throws Throwable {
        flow.openFormPage();
    }


    /** Opens the field's picker, turns each given scroller one period on, and confirms. */
    Calendar pick(String type, int... sliders) throws Throwable {
        DatePickerField field = flow.field(new DatePickerField(flow.host, new GregorianCalendar(2024, 4, 14, 10, 30), type), "when", false);
        ((android.view.ViewGroup) flow.host.flow.pageStack.peek().view).addView(field);
        JSONObject data = flow.host.flow.pageStack.peek().extraJson = new JSONObject();
        field.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDialogBase dialog = (CalendarDialogBase) ShadowDialog.getLatestDialog();
        for (int i : sliders) {
            HorizontalTimeScroller slider = dialog.sliders.get(i);
            float x = slider.getWidth() / 2f;
            slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
            slider.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x - slider.getChildAt(0).getWidth(), 5, 0));
            slider.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x - slider.getChildAt(0).getWidth(), 5, 0));
        }
        Calendar picked = (Calendar) dialog.calendar.clone();
        dialog.root.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String date = DateFormat.getDateFormat(flow.host).format(picked.getTime());
        String time = DateFormat.getTimeFormat(flow.host).format(picked.getTime());
        assertEquals(type.equals("date") ? date : type.equals("time") ? time : date + " " + time, field.textView.getText().toString());
        new ValidatingClickListener(flow.host.flow, flow.host, new JSONObject()).onClick(field);
        PageFlowTest.awaitSubmit(data, "when");
        assertEquals(field.getSerializableValue(), data.get("when"));
        return picked;
    }

    @Test
    public void datePickerWritesThePickedDayBack() throws Throwable {
        assertEquals(15, pick("date", 0).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void timePickerWritesThePickedHourBack() throws Throwable {
        assertEquals(11, pick("time", 0).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void dateTimePickerWritesThePickedDayAndHourBack() throws Throwable {
        Calendar picked = pick("datetime", 0, 3);
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(11, picked.get(Calendar.HOUR_OF_DAY));
    }
}

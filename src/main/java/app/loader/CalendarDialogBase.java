package app.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog of horizontal period scrollers that all edit one calendar (a copy of the one passed in);
 * the title shows the chosen value and OK hands the calendar to the callback.
 */
public abstract class CalendarDialogBase extends Dialog {
    /** Receives the chosen calendar. */
    public interface DatePickerCallback {
        void onDateSet(Calendar calendar);
    }

    /** The text of one period and its first and last millisecond. */
    public static final class PeriodLabel {
        final String text;
        final long start;
        final long end;

        public PeriodLabel(String text, long start, long end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }

    /** Labels the periods of one scroller: the period of a time, and the one offset periods away. */
    public abstract static class BaseTimeSlotFactory {
        protected final CalendarDialogBase dialog;

        public BaseTimeSlotFactory(CalendarDialogBase dialog) {
            this.dialog = dialog;
        }

        public final PeriodLabel labelFor(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return labelForCalendar(calendar);
        }

        public abstract PeriodLabel labelForOffset(long time, int offset);

        protected abstract PeriodLabel labelForCalendar(Calendar calendar);

        public PeriodCell createView(Context context, boolean center) {
            return new PeriodCell(context, center);
        }
    }

    Calendar calendar;
    View root;
    List<HorizontalTimeScroller> sliders = new ArrayList<HorizontalTimeScroller>();
    TextView titleView;
    private DatePickerCallback callback;

    CalendarDialogBase(Context context, DatePickerCallback callback, Calendar calendar) {
        super(context);
        this.callback = callback;
        this.calendar = (Calendar) calendar.clone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = LayoutInflater.from(getContext()).inflate(R.layout.sliders_dialog, null);
        titleView = (TextView) root.findViewById(R.id.title);
        root.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                callback.onDateSet(calendar);
            }
        });
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (HorizontalTimeScroller slider : sliders)
            slider.setOnScrollListener(new HorizontalTimeScroller.ScrollListener(this, slider));
    }

    /** Adds a scroller of the factory's periods, width dp wide, below the others. */
    final void addSlider(BaseTimeSlotFactory factory, int width) {
        HorizontalTimeScroller slider = (HorizontalTimeScroller) LayoutInflater.from(getContext()).inflate(R.layout.scroller, null);
        slider.setLabeler(factory, calendar.getTimeInMillis(), width, 60);
        ((LinearLayout) root.findViewById(R.id.sliders_container)).addView(slider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        sliders.add(slider);
    }

    protected void updateTitle() {
        if (titleView != null)
            titleView.setText(DateFormat.getDateFormat(getContext()).format(calendar.getTime()));
    }

    /**
     * Moves every scroller to the calendar's time and shows it in the title. A scroller not laid
     * out yet moves there once it has its size.
     */
    final void refresh() {
        onScrollChanged(null);
    }

    /** One scroller changed the calendar: the others follow. */
    final void onScrollChanged(HorizontalTimeScroller source) {
        for (HorizontalTimeScroller slider : sliders)
            if (slider != source && slider.getWidth() > 0)
                slider.setTime(calendar.getTimeInMillis(), 0);
        updateTitle();
    }
}

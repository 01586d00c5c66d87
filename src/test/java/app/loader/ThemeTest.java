package app.loader;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private static ViewGroup content(Activity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.subMainLayout)).getChildAt(0);
    }

    @Test
    public void labelTakesColourAndSizeOfTheThemeData() {
        Activity screen = Robolectric.buildActivity(DeactivateActivity.class).setup().get();
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) content(screen).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // theme.json: "label": {"color": "#FF424242", "size": 16}, drawn 2sp smaller
        assertEquals(0xFF424242, label.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, screen.getResources().getDisplayMetrics()), label.getTextSize(), 0.01);
    }

    @Test
    public void rowsOfAListAreDrawnAsOneGroup() {
        Activity screen = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
        ViewGroup list = (ViewGroup) content(screen).getChildAt(0);
        float r = o.\ufb32.\u02cb;
        // the first row rounds its top corners, the last its bottom ones
        assertArrayEquals(new float[] { r, r, r, r, 0, 0, 0, 0 }, ((GradientDrawable) list.getChildAt(0).getBackground().getCurrent()).getCornerRadii(), 0);
        assertArrayEquals(new float[] { 0, 0, 0, 0, r, r, r, r }, ((GradientDrawable) list.getChildAt(1).getBackground().getCurrent()).getCornerRadii(), 0);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenTakesTheFixedPadding() {
        Activity screen = Robolectric.buildActivity(DeactivateActivity.class).setup().get();
        assertEquals(40, content(screen).getPaddingLeft());
    }
}

package app.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

/**
 * Base of the screens that build their content in code: shows it under the themed top banner of
 * standard_layout.
 */
public abstract class CodeLayoutActivity extends Activity {

    /** Shows the layout in a fresh standard_layout, so a screen may call it again to rebuild. */
    public void setContentLayout(RelativeLayout layout) {
        setContentView(R.layout.standard_layout);
        try {
            Class<?> theme = ReflectionLoader.loadClass("o.\ufee8");
            TextStyle bannerStyle = (TextStyle) theme.getMethod("\u02bd", Context.class).invoke(null, this);
            if (bannerStyle != null) {
                TextView bannerText = (TextView) findViewById(R.id.topBannerText);
                bannerText.setTextColor(bannerStyle.color);
                bannerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bannerStyle.textSize - 2);
                bannerText.setTypeface(bannerStyle.typeface);
            }
            findViewById(R.id.mainLayout).setBackgroundDrawable((Drawable) theme.getMethod("\u02ce", Context.class).invoke(null, this));
            Drawable banner = (Drawable) theme.getMethod("\u02bb", Context.class).invoke(null, this);
            if (banner != null) {
                findViewById(R.id.topBanner).setBackgroundDrawable(banner);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
        ((ViewGroup) findViewById(R.id.subMainLayout)).addView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

/*
 * Sets up the standard layout and themes it through reflective static calls. It reads a page id
 * and an optional JSON payload from its intent, then hands a ContentLoader over a fresh
 * ViewAnimator to a reflective static call, together with a boolean read from a static field. The
 * ContentLoader later fills navigator, which wrap returns and onBackPressed consults.
 */
package app.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONException;
import org.json.custom.JSONObject;

/**
 * Activity that hosts a PageNavigator inside subMainLayout. It also serves as its own
 * ViewWrapperProvider.
 */
public class StandardLayoutActivity extends PageFlowActivity implements ViewWrapperProvider {
	/**
	 * Null until a ContentLoader has built it, so wrap can return null before then.
	 */
	PageNavigator navigator;

	@Override
	public BaseFlowStep wrap(View viewToWrap) {
		return navigator;
	}

	@Override
	protected void applyTheme() {
		try {
			TextStyle topBannerTextStyle;
			try {
				// Each themed element comes from a reflective static call with this activity. A
				// null text style leaves the banner text as it was laid out.
				topBannerTextStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bd", Context.class).invoke(null, new Object[]{this});
			} catch (Throwable e) {
				throw e.getCause();
			}
			if (topBannerTextStyle != null) {
				TextView bannerText = (TextView) findViewById(R.id.topBannerText);
				bannerText.setTextColor(topBannerTextStyle.color);
				// The banner text is set 2 sp smaller than the style's size.
				bannerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, topBannerTextStyle.textSize - 2);
				bannerText.setTypeface(topBannerTextStyle.typeface);
			}

			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			Drawable background;
			try {
				background = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", Context.class).invoke(null, new Object[]{this});
			} catch (Throwable e) {
				throw e.getCause();
			}
			// Applied even when null, which clears the background. The banner drawable, by
			// contrast, is only set when it is non-null.
			mainLayout.setBackgroundDrawable(background);
			View topBanner = findViewById(R.id.topBanner);
			Drawable topBannerDrawable;
			try {
				topBannerDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bb", Context.class).invoke(null, new Object[]{this});
			} catch (Throwable e) {
				throw e.getCause();
			}
			if (topBannerDrawable != null) {
				topBanner.setBackgroundDrawable(topBannerDrawable);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		try {
			super.onCreate(bundle);
			setContentView(R.layout.standard_layout);
			// applyTheme looks views up by id, so it must run after setContentView.
			applyTheme();

			Intent intent = getIntent();
			byte keyStart = obfKey[10];
			int keyValue = keyStart - 3;
			// Both extra names are built by decode. The page-id name takes arguments derived from
			// obfKey[10], while the payload name uses fixed ones.
			String pageId = intent.getStringExtra(decode(keyStart, keyValue, keyValue - 1).intern());
			String jsonString = getIntent().getStringExtra(decode(-1, 0, 0).intern());
			JSONObject payloadJson = null;
			try {
				// A missing payload leaves payloadJson null. Malformed JSON is logged and also
				// leaves it null, so the page still loads.
				if (jsonString != null) {
					payloadJson = new JSONObject(jsonString);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ViewGroup subLayout = (ViewGroup) findViewById(R.id.subMainLayout);
			ViewAnimator transitionView = PageNavigator.initContainer(this);
			subLayout.addView(transitionView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			ContentLoader contentLoader = new ContentLoader(this,
					transitionView,
					pageId,
					payloadJson);
			// The flag is read from a static field at this point and passed along with the loader.
			boolean animated = ReflectionLoader.loadClass("o.\u1484").getField("\u02bd").getBoolean(null);
			try {
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class).invoke(null, StandardLayoutActivity.this, contentLoader, animated);
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onBackPressed() {
		// With more than one page, back calls navigator.reset instead of leaving. Otherwise,
		// including while navigator is still null, the activity closes.
		if (navigator != null && navigator.getPageCount() > 1) {
			navigator.reset();
		} else {
			super.onBackPressed();
			finish();
		}
	}
	/**
	 * Read by decode; entry 10 also seeds the arguments for the page-id extra name.
	 */
	private static final byte[] obfKey={124,-59,77,-104,15,-17,17,-12,-6,13,4,-18,14,5};

	// Builds a string from the key table, one byte per step.
	private static String decode(int startIndex, int startValue, int lengthStep) {
		byte[] bytes = obfKey;
		int index = startIndex + 4;
		// The first byte is 80 + 6 * startValue and the length is 6 - 4 * lengthStep. Each next
		// byte subtracts an obfKey entry, starting at startIndex + 5.
		int value = startValue * 6 + 80;
		int length = 6 - lengthStep * 4;
		int pos = 0;
		byte[] out = new byte[length];
		while (true) {
			index++;
			out[pos++] = (byte) value;
			if (pos == length) {
				// The hibyte constructor with 0 maps each byte to a char from 0 to 255, with no
				// charset decoding.
				return new String(out, 0);
			}
			value -= bytes[index];
		}
	}

	/**
	 * Generic throw helper that lets checked throwables leave the overridden methods unchecked. It
	 * never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Builds a bottom tab layout from two JSON objects in the starting intent: a tab configuration and
 * a set of substitution values. After a reflective helper call, tabs are built only when a static
 * field elsewhere is non-null; otherwise the activity finishes at once. An optional leading tab is
 * added first and its indicator is later hidden. Each tab in the configured array then gets its
 * parameters resolved against the substitutions. Each tab's content is a nested
 * TabContentActivity, which builds a PageNavigator from the tab's tag and parameters and themes
 * its top bar.
 */
package app.loader;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.util.Enumeration;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Builds a bottom tab layout from the JSON object passed in the starting
 * intent, one tab per entry.
 * 
 */

public class MainTabActivity extends TabActivity {

	/** Encoded string table read by {@link #decode(int, int, int)}. */
	private static final byte[] ENCODED = { 59, 91, -112, -8, -42, 53, -45, 50, 4, -43, 0, -5, 14, 48, -49, 53, -51,
			10, 4, 49, 4, -52, 55, 3, 6, -40, -9, 7, 7, 52, 0, 2, 6, 4, 3, -43, 47, -40, 45, 7, -9, 9, 1, -8, 14, -5,
			-4, -23, 29, 23, -8, 14, -5, -4, -40, 6, -6, 54, -45, 50, -43, -4, 6, 56, 3, -42, -8, 10, 0, 7, 6, -8, 55,
			8, 3, -46, -5, 15, -1, -2, 9, 47, -40, 1, 1, 3, 53, 2, -49, -10, -1, 21, -43, 30, 8, -2, 14, -8, -5, 14,
			-19, 22, -1, 21, -70, 69, 1, -4, 8, -2, 14, -8, -5, 14, -19, 22, -1, 21, -10, 17, -1, 9, 0, -12, 5, 15, 2,
			9, -12, 12, 9, -27, 22, -1, 21, -12, 20, -14, 15, 9 };
	/**
	 * Mutable static seed; several decode arguments are derived from its bits, so changing it
	 * changes those strings.
	 */
	private static int encodedSeed = 39;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			try {
				// getCause unwraps the reflection wrapper, so the helper's own exception
				// propagates.
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce").invoke(null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// When this field is null, no tabs are built: the activity hands itself to a helper
			// and finishes. Any Exception from that helper is dropped, so finish still runs.
			if (ReflectionLoader.loadClass("o.\ufee8").getField("\u02ca").get(null) == null) {
				try {
					ReflectionLoader.loadClass("o.\u1484")
							.getMethod("\u02ca", Context.class, boolean.class, boolean.class, boolean.class)
							.invoke(null, this, false, true, true);
				} catch (Throwable e) {
					try {
						throw e.getCause();
					} catch (Exception ignored) {
					}
				}
				finish();
				return;
			}

			setContentView(R.layout.main_tabs);

			// A missing tab configuration makes the optJSONObject call below throw, and the outer
			// catch rethrows it unchanged.
			JSONObject tabConfig = (JSONObject) getIntent()
					.getSerializableExtra(decode(ENCODED[10], ENCODED[19], ENCODED[10]));
			JSONObject substitutions = (JSONObject) getIntent()
					.getSerializableExtra(decode(ENCODED[10], ENCODED[78], ENCODED[10]));
			JSONObject leadingTab = tabConfig
					.optJSONObject(decode(ENCODED[73], encodedSeed | 0x40, (encodedSeed | 0x40) >>> 2));

			TabWidget tabWidget = getTabWidget();
			tabWidget.setDividerDrawable(R.drawable.tab_divider);

			// the leading tab is added first, its indicator is hidden below
			try {
				if (leadingTab != null) {
					// The leading tab object is changed in place, with two of its fields set to
					// decoded strings. It is then added with a null base location.
					leadingTab.put(decode(-ENCODED[100], ENCODED[38], ENCODED[93] + 1),
							decode(ENCODED[73], encodedSeed | 0x40, (encodedSeed | 0x40) >>> 2));
					leadingTab.put(decode(ENCODED[73], encodedSeed - 5, encodedSeed - 5 - 3),
							decode(ENCODED[73], ENCODED[73] | 0x51, ENCODED[91]));
					addTab(leadingTab, null, leadingTab.optJSONObject(decode(ENCODED[77], 130, ENCODED[93])));
				}
			} catch (Exception ex) {
				// Failures are handed to this call with the activity, and creation continues with
				// the remaining tabs; no leading tab was added, so none is hidden below.
				leadingTab = null;
				try {
					ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
							.invoke(null, this, ex);
				} catch (Throwable e1) {
					throw e1.getCause();
				}
			}

			// remaining tabs
			try {
				String baseLocation;
				// The base location is optional and is passed to every tab's icon lookup; when it
				// is absent, null is passed.
				if (tabConfig.has(decode(ENCODED[119], ENCODED[119] | 0x60, (ENCODED[119] | 0x60) >>> 2)))
					baseLocation = tabConfig
							.getString(decode(ENCODED[119], ENCODED[119] | 0x60, (ENCODED[119] | 0x60) >>> 2));
				else
					baseLocation = null;

				// A failure at any tab ends the loop: earlier tabs stay, later ones are not added,
				// and the error goes to the same helper as a leading-tab failure.
				JSONArray tabs = tabConfig.getJSONArray(decode(ENCODED[31], 120, 25));
				for (int i = 0; i < tabs.length(); i++) {
					JSONObject tabJSON = tabs.getJSONObject(i);
					JSONObject tabParams = tabJSON.optJSONObject(decode(ENCODED[77], 130, ENCODED[93]));
					// every parameter value is resolved against the substitution values
					if (tabParams != null) {
						Enumeration keys = tabParams.keys();
						while (keys.hasMoreElements()) {
							String key = (String) keys.nextElement();
							// Each value is read as a string, and the helper's result, computed
							// from the substitution object, replaces it under the same key.
							String value = tabParams.optString(key);
							Object ret;
							try {
								ret = ReflectionLoader.loadClass("o.\u1484")
										.getMethod("\u02ca", JSONObject.class, String.class)
										.invoke(null, substitutions, value);
							} catch (Throwable e) {
								throw e.getCause();
							}
							tabParams.put(key, ret);
						}
					}
					addTab(tabJSON, baseLocation, tabParams);
				}
			} catch (Exception ex) {
				try {
					ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
							.invoke(null, this, ex);
				} catch (Throwable e1) {
					throw e1.getCause();
				}
			}

			TabHost tabhost = (TabHost) findViewById(android.R.id.tabhost);
			Drawable background;
			try {
				background = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", Context.class)
						.invoke(null, this);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// The same helper background is re-applied in onConfigurationChanged.
			tabhost.setBackgroundDrawable(background);
			// Tab switches trigger a refresh check on the newly shown tab activity.
			tabhost.setOnTabChangedListener(new TabChangeHandler(this));

			// hide the indicator of the leading tab
			if (leadingTab != null) {
				// Index 0 is the leading tab because it was added first.
				tabWidget.getChildAt(0).setVisibility(View.GONE);
			}
		} catch (Throwable thrown) {
			// Checked exceptions leave onCreate unwrapped through rethrow.
			throw rethrow(thrown);
		}
	}

	/**
	 * Adds one tab whose content is a TabContentActivity intent carrying the tab's tag string and
	 * its parameter object. The same tag becomes the TabSpec tag, so tags should be unique. The
	 * indicator is inflated from tab_indicator and gets a helper background, a title and an icon
	 * bitmap.
	 */
	private void addTab(JSONObject tabJSON, String baseLocation, JSONObject tabParams) throws Throwable {
		TabHost tabHost = this.getTabHost();
		Intent intent = new Intent(this, TabContentActivity.class);

		intent.putExtra(decode(ENCODED[91], ENCODED[91] << 2, ENCODED[93]),
				tabJSON.getString(decode(ENCODED[91], ENCODED[91] << 2, ENCODED[93])));
		intent.putExtra(decode(ENCODED[77], 130, ENCODED[93]), tabParams);

		TabHost.TabSpec spec = tabHost.newTabSpec(tabJSON.getString(decode(ENCODED[91], ENCODED[91] << 2, ENCODED[93])));

		View newTabView = LayoutInflater.from(this).inflate(R.layout.tab_indicator, this.getTabWidget(), false);
		Drawable background;
		try {
			background = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bc", Context.class).invoke(null,
					this);
		} catch (Throwable e) {
			throw e.getCause();
		}
		newTabView.setBackgroundDrawable(background);
		String title;
		try {
			// If localizing or reading this field throws, a second field is used as is; if that
			// field is missing too, the exception propagates to the caller.
			title = LocalizedStrings
					.localize(tabJSON.getString(decode(-ENCODED[100], (-ENCODED[100]) << 1, ENCODED[48] - 1)));
		} catch (Exception e) {
			title = tabJSON.getString(decode(-ENCODED[100], ENCODED[38], ENCODED[93] + 1));
		}
		((TextView) newTabView.findViewById(R.id.title)).setText(title);
		ImageView iconView = (ImageView) newTabView.findViewById(R.id.icon);
		String iconPath = tabJSON.getString(decode(ENCODED[73], encodedSeed - 5, encodedSeed - 5 - 3));
		// Width and height read the same static field, so the icon is requested square.
		int widthPixel = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);
		int heightPixel = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);
		Bitmap bmp;
		try {
			// The bitmap comes from a helper given this activity, the base location, the icon path
			// and that size.
			bmp = (Bitmap) ReflectionLoader.loadClass("o.\ufb32")
					.getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class)
					.invoke(null, this, baseLocation, iconPath, widthPixel, heightPixel);
		} catch (Throwable e) {
			throw e.getCause();
		}
		iconView.setImageBitmap(bmp);
		spec.setIndicator(newTabView);
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			try {
				// The same helper as in onCreate runs before the framework handles the change, and
				// then the host background is fetched again.
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce").invoke(null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			super.onConfigurationChanged(newConfig);
			TabHost tabhost = (TabHost) findViewById(android.R.id.tabhost);
			Drawable background;
			try {
				background = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", Context.class)
						.invoke(null, this);
			} catch (Throwable e) {
				throw e.getCause();
			}
			tabhost.setBackgroundDrawable(background);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Builds a string of 36 - lengthComplement bytes. The first byte is start + 97, and each next
	 * byte adds table[position] - 3 to the previous one, reading ENCODED from index offset + 5
	 * onward. For example, lengthComplement 34 gives 2 bytes: start + 97, then that value plus
	 * ENCODED[offset + 5] - 3. Each byte becomes one char in the 0–255 range, and the result is
	 * interned.
	 */
	private static String decode(int start, int offset, int lengthComplement) {
		int index = -1;
		int current = start + 97;
		byte[] table = ENCODED;
		int position = offset + 4;
		int length = 36 - lengthComplement;
		byte[] out = new byte[length];
		int last = length - 1;
		while (true) {
			index++;
			position++;
			out[index] = (byte) current;
			if (index == last) {
				return new String(out, 0).intern();
			}
			current = table[position] + current - 3;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Activity for those product specific tabs
	 * 
	 */
	public static class TabContentActivity extends PageFlowActivity implements ViewWrapperProvider {
		/** Encoded string table read by {@link #decodeTabString(int, int, int)}. */
		private static final byte[] TAB_ENCODED = { 0, -92, -92, 87, -49, 17, -9, -33, 10, -6, -4, 3, 15, 6, -16,
				48, -25, 17, -15, 19, -10, -4 };
		private static int tabEncodedSeed = 123;
		/**
		 * Stays null when building or starting the navigator failed; onBackPressed and the
		 * tabContent view check this.
		 */
		PageNavigator controller;
		/**
		 * Set in applyTheme; onPause and onConfigurationChanged dismiss it without a null check,
		 * so they rely on applyTheme having got that far.
		 */
		QuickActionPopup quickAction = null;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			try {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.tab_content);
				try {
					// Reads the two extras that addTab put in the intent. A failure here goes to
					// the helper and leaves controller null.
					String tabTag = this.getIntent().getStringExtra(decodeTabString(tabEncodedSeed & 5,
							(tabEncodedSeed & 5) | 6, -TAB_ENCODED[4]).intern());
					JSONObject tabParams = (JSONObject) getIntent().getSerializableExtra(
							decodeTabString(tabEncodedSeed & 5, 12, tabEncodedSeed & 0xaf).intern());
					controller = new PageNavigator(this, tabTag, tabParams);
					controller.start();
				} catch (Exception e) {
					try {
						ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
								.invoke(null, this, e);
					} catch (Throwable e1) {
						throw e1.getCause();
					}
				}
				// A controller that could not be built leaves the tab empty.
				if (controller != null)
					((ViewGroup) findViewById(R.id.tabContent)).addView(controller.getAnimator());

				// Runs after setContentView because it looks up views from tab_content.
				applyTheme();
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			quickAction.dismiss();

			super.onConfigurationChanged(newConfig);

		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			menu.add(R.string.logout).setOnMenuItemClickListener(new TabLogoutListener(this));
			menu.add(R.string.exit).setOnMenuItemClickListener(new ConfirmExitListener(this));
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public void onBackPressed() {
			// Back resets the controller instead of closing the tab activity; an empty tab closes.
			if (controller != null)
				controller.reset();
			else
				super.onBackPressed();
		}

		@Override
		protected void applyTheme() {
			try {
				TextStyle style = null;

				Drawable logo = null, topBarIcon = null;
				try {
					// Each of the style, logo and top-bar icon may be null, and each null skips
					// its part below.
					style = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bd", Context.class)
							.invoke(null, this);
					logo = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bb", Context.class)
							.invoke(null, this);
					topBarIcon = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u141d", Context.class)
							.invoke(null, this);
				} catch (Throwable e) {
					throw e.getCause();
				}

				ListItem firstItem = new ListItem(1, decodeTabString(tabEncodedSeed & 5, (tabEncodedSeed & 5) + 1,
						(tabEncodedSeed & 5) + 1 + 5).intern(), (byte) 0);

				ListItem secondItem = new ListItem(2,
						decodeTabString(TAB_ENCODED[0], TAB_ENCODED[0] - 1, TAB_ENCODED[0]).intern(), (byte) 0);

				firstItem.selected = secondItem.selected = true;
				quickAction = new QuickActionPopup(this, this);

				ImageView logoutButton = (ImageView) findViewById(R.id.logoutButton);
				logoutButton.setVisibility(View.VISIBLE);
				// Without a style, the banner keeps its layout styling and the popup gets no
				// items. With one, the banner text is 2 sp smaller than the style's size.
				if (style != null) {
					TextView banner = (TextView) findViewById(R.id.topBannerText);
					banner.setTextColor(style.color);
					banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize - 2.0F);
					banner.setTypeface(style.typeface);

					quickAction.addItem(firstItem, style);
					quickAction.addItem(secondItem, style);

				}

				// The logout button opens the popup, and the popup's choices go to an
				// ExitPromptListener.
				logoutButton.setOnClickListener(new QuickActionClickListener(this));
				quickAction.listener = new ExitPromptListener(this);

				View topLogo = findViewById(R.id.topLogo);
				View topBanner = findViewById(R.id.topBanner);

				// A top-bar icon left-aligns the banner and its inner wrapper, with a left padding
				// read from a static field.
				if (topBarIcon != null) {
					topLogo.setBackgroundDrawable(topBarIcon);
					LinearLayout iconWrapper = (LinearLayout) topBanner;
					LinearLayout bannerWrapper = (LinearLayout) findViewById(R.id.topBannerInside);

					iconWrapper.setGravity(Gravity.LEFT);
					iconWrapper.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
							iconWrapper.getPaddingTop(), iconWrapper.getPaddingRight(),
							iconWrapper.getPaddingBottom());

					bannerWrapper.setGravity(Gravity.LEFT);
				}

				// A logo hides the separate top logo view and becomes the whole banner background.
				if (logo != null) {
					topLogo.setVisibility(View.GONE);
					topBanner.setBackgroundDrawable(logo);
				}
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		@Override
		public void onPause() {
			super.onPause();
			quickAction.dismiss();
		}

		@Override
		protected void onResume() {
			super.onResume();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public BaseFlowStep wrap(View view) {
			// Ignores its argument and returns the controller, which may be null.
			return controller;
		}

		/**
		 * Builds lengthBase * 2 + 4 bytes. The first byte is start + 69, and each next byte is the
		 * previous one minus TAB_ENCODED[position] plus 2, reading from index offset + 5. Unlike
		 * decode, the result is not interned here; callers intern it.
		 */
		private static String decodeTabString(int lengthBase, int offset, int start) {
			int index = 0;
			byte[] table = TAB_ENCODED;
			int length = lengthBase * 2 + 4;
			int current = start + 69;
			int position = offset + 4;
			byte[] out = new byte[length];
			while (true) {
				position++;
				out[index] = (byte) current;
				if (++index == length) {
					return new String(out, 0);
				}
				current = current - table[position] + 2;
			}
		}

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}

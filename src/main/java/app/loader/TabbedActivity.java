/*
 * Builds the tab screen in onCreate. Two JSONObjects arrive as Serializable intent extras: one
 * lists the tabs, the other serves as the string lookup table. TabsAdapter turns each tab entry
 * into a TabFragment on demand and caches it per position. Each fragment's PageNavigator is reused
 * when the page view is rebuilt: it is detached from its old parent or restored from saved state.
 * Checked exceptions are either reported through a reflective helper or passed on unchecked by
 * rethrow.
 */
package app.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.bankmandiri.oobmib.R;

import java.util.ArrayList;
import java.util.Enumeration;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Hosts a ViewPager of tabs built from the JSON array passed in the launching intent. Each tab's
 * fragment wraps a PageNavigator.
 */
@SuppressLint("ValidFragment")
public class TabbedActivity extends AppContext implements ViewWrapperProvider {

	// Encoded string table read by decodeText.
	private static final byte[] TEXT_TABLE = {71, -98, 41, -89, 44, -51, 47, -48, -2, 45, 2, 7, -12, -46, 51, -51, 53, -8, -2,
			-47, -2, 54, -53, -1, -4, 42, 11, -5, -5, -50, 2, 0, -4, -2, -1, 45, -45, 42, -43, 42, -4, 8, -52, 47, -48,
			45, 6, -4, -54, -1, 44, 10, -8, 2, -5, -4, 10, -53, -6, -1, 48, 7, -13, 3, 4, -7, -45, 42, 1, 1, -1, -51, 0,
			51, -13, 0, -7, 14, -10, -7, 29, -20, 3, -19};

	private ViewPager pager;
	private TabsAdapter adapter;
	private final ArrayList lifecycleItems = new ArrayList(1);

	@SuppressWarnings({"deprecation"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// b is TEXT_TABLE[31], which is 0, so both extra keys are 36 - 0 * 25 = 36 bytes long.
			// Only the c argument differs, and c picks where the key bytes start.
			JSONObject data = (JSONObject) this.getIntent().getSerializableExtra(decodeText(TEXT_TABLE[31], TEXT_TABLE[31], TEXT_TABLE[31] | 0x22).intern());
			JSONObject strings = (JSONObject) this.getIntent().getSerializableExtra(decodeText(TEXT_TABLE[31], TEXT_TABLE[31], TEXT_TABLE[23]).intern());
			View tabsLayout = LayoutInflater.from(this).inflate(R.layout.simple_tabs, null);
			// A failure in this block is reported and onCreate carries on, so the frame below is
			// still set up.
			try {
				// Here b is TEXT_TABLE[68], which is 1, so the key is 36 - 25 = 11 bytes long.
				JSONArray tabsArray = data.getJSONArray(decodeText(TEXT_TABLE[68], TEXT_TABLE[68], TEXT_TABLE[68] | 0x44).intern());
				this.pager = (ViewPager) tabsLayout.findViewById(R.id.pager);
				adapter = new TabsAdapter(this, this.getSupportFragmentManager(), tabsArray, strings);
				this.pager.setAdapter(adapter);
				PagerIndicator titleIndicator = (PagerIndicator) tabsLayout.findViewById(R.id.indicator);
				titleIndicator.setViewPager(this.pager);
			} catch (Exception e) {
				try {
					ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, this, e);
				} catch (Throwable t) {
					throw t.getCause();
				}
			}
			this.setContentView(R.layout.standard_layout);
			LinearLayout mainLayout = (LinearLayout) this.findViewById(R.id.mainLayout);
			Drawable background;
			try {
				background = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", Context.class).invoke(null, this);
			} catch (Throwable e) {
				throw e.getCause();
			}

			mainLayout.setBackgroundDrawable(background);
			View topBanner = this.findViewById(R.id.topBanner);

			// Set the banner image if we can get it.
			Drawable bannerImage;
			try {
				bannerImage = (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02cf", Context.class).invoke(null, this);
			} catch (Throwable e) {
				throw e.getCause();
			}
			if (bannerImage != null) {
				topBanner.setBackgroundDrawable(bannerImage);
			}

			ViewGroup subLayout;
			 (subLayout = (ViewGroup)this.findViewById(R.id.subMainLayout)).setPadding(0, 0, 0, 0);
			subLayout.addView(tabsLayout);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public final class TabsAdapter extends BasePagerAdapter {

		// Encoded string table read by decodeText.
		private final byte[] titleTable = {25, 92, -101, 15, -2, 20, 1, 2, -17, 35, 29, 9, 9, -4, 5, 27, -37, 36, -6, 26,
				-8, 21, 15};
		/**
		 * One slot per tab entry, filled lazily by getItem. A null slot means the tab is not built
		 * yet or its build failed.
		 */
		private BaseViewFragment[] fragments;
		private JSONArray jsonArray;
		private JSONObject strings;
		private TabbedActivity host;

		public TabsAdapter(TabbedActivity activity, LifecycleHost fm, JSONArray array, JSONObject strings) {
			super(fm);
			this.jsonArray = array;
			this.strings = strings;
			this.host = activity;
			this.fragments = new BaseViewFragment[array.length()];
		}


		@Override
		public final BaseViewFragment getItem(int i) {
			try {
				if (fragments[i] == null) {
					try {
						JSONObject titleObj = this.jsonArray.getJSONObject(i);
						// titleTable[7] is 2, so keyLength is 3 and keyOffset is 0. The decoder
						// then builds a 6-byte key whose later bytes are read from titleTable[18]
						// onward.
						int keyLength = titleTable[7] + 1;
						int keyOffset = keyLength - 3;
						JSONObject values = titleObj.optJSONObject(decodeText(keyLength, keyOffset, keyOffset | 0x31).intern());
						if (values != null) {
							Enumeration keys = values.keys();
							while (keys.hasMoreElements()) {
								String key = (String) keys.nextElement();
								String value = values.optString(key);
								Object resolved;
								try {
									resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, this.strings, value);
								} catch (Throwable t) {
									throw t.getCause();
								}
								// Each value is replaced in place by its resolved form, which
								// changes the tab's JSON entry itself.
								values.put(key, resolved);
							}
						}
						// A missing title throws from getString and is caught below.
						this.fragments[i] = new TabFragment(host, titleObj.getString(decodeText(titleTable[7] + 1, titleTable[14], titleTable[14] | 0x32).intern()), values);
					} catch (Exception e) {
						// Any failure is reported and returns null without caching, so the next call
						// tries again.
						try {
							ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, host, e);
						} catch (Throwable t) {
							throw t.getCause();
						}
						return null;
					}
				}
				return this.fragments[i];
			} catch (Throwable undeclared) {
				throw rethrow(undeclared);
			}
		}

		@Override
		public final int getCount() {
			return this.jsonArray.length();
		}

		@Override
		public final String getPageTitle(int position) {
			try {
				JSONObject obj = this.jsonArray.getJSONObject(position);
				// The title is read and localized again on every call. Any failure returns a fixed
				// decoded fallback of 3 characters, since a = 0 gives a length of 0 + 3.
				return LocalizedStrings.localize(obj.getString(decodeText(titleTable[14], titleTable[3] - 1, 53).intern()));
			} catch (Exception e) {
				int fallback = titleTable[6] - 1;
				return decodeText(fallback, fallback | 7, titleTable[6] - 1).intern();
			}
		}

		/**
		 * Builds a + 3 bytes. The first is c + 63, and each next one is titleTable[i] plus the
		 * previous minus 9, with i starting at 18 - b.
		 */
		private String decodeText(int a, int b, int c) {
			byte[] d = titleTable;
			int i = 18 - b;
			int length = a + 3;
			int f = 0;
			int g = c + 63;
			byte[] e = new byte[length];
			for (;;) {
				e[f] = (byte) g;
				if (f++ == length - 1) {
					return new String(e, 0);
				}
				g = d[i] + g - 9;
				i++;
			}
		}
	}

	@Override
	public final BaseFlowStep wrap(View view) {
		// Returns the PageNavigator of the tab the pager currently shows, building that tab first
		// if needed.
		return ((TabFragment) adapter.getItem(pager.getCurrentItem())).content;
	}

	/**
	 * Back only resets the current tab's content; super, which finishes the activity, is called
	 * only for a tab that could not be built.
	 */
	@Override
	public void onBackPressed() {
		BaseViewFragment tab = adapter.getItem(pager.getCurrentItem());
		if (tab == null) {
			super.onBackPressed();
			return;
		}
		((TabFragment) tab).content.reset();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.logout).setOnMenuItemClickListener(new LogoutMenuClickListener(this));
		menu.add(R.string.exit).setOnMenuItemClickListener(new ExitMenuClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < this.lifecycleItems.size(); i++) {
			this.lifecycleItems.get(i);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (int i = 0; i < this.lifecycleItems.size(); i++) {
			this.lifecycleItems.get(i);
		}
	}

	public static final class TabFragment extends BaseViewFragment {

		// Encoded string table read by decodeText.
		private static final byte[] KEY_TABLE = {56, -25, -14, -19, -23, 0, -22, 35, -21, -10, -2, -17, 32, -23, -25, 9, -2,
				2, -23, 7, -10, -3, 48, -13, -48, -3, -10, 11, -13, -10};

		/**
		 * Set by the three-argument constructor, or restored from the saved Bundle in
		 * createPageView; the no-argument constructor leaves it null.
		 */
		PageNavigator content;

		public TabFragment() {
		}

		public TabFragment(TabbedActivity activity, String title, JSONObject extras) throws IllegalAccessException, NoSuchFieldException {
			this.content = new PageNavigator(activity, title, extras);
		}

		@Override
		public final ViewAnimator createPageView(ViewGroup viewgroup, Bundle bundle) {
			try {
				boolean flag = true;
				// A View can have only one parent, so an animator still inside an old parent is
				// detached before reuse; adding it again would throw IllegalStateException.
				// removeAllViews clears every child of that parent, and start is skipped for a
				// reused animator.
				if (bundle == null || !bundle.containsKey(decodeText(KEY_TABLE[5], KEY_TABLE[5], KEY_TABLE[5]).intern())) {
					if (content.getAnimator().getParent() != null) {
						((ViewGroup) content.getAnimator().getParent()).removeAllViews();
						flag = false;
					}
				} else {
					// A restored navigator that has no animator gets a fresh container, and only
					// then is it started.
					content = (PageNavigator) bundle.getSerializable(decodeText(KEY_TABLE[5], KEY_TABLE[5], KEY_TABLE[5]).intern());
					if (content.getAnimator() != null) {
						((ViewGroup) content.getAnimator().getParent()).removeAllViews();
						flag = false;
					} else {
						content.attachAnimator(PageNavigator.initContainer(viewgroup.getContext()));
					}
				}
				if (flag) {
					try {
						// A failing start is reported, and the animator is still returned as the
						// page view.
						content.start();
					}  catch (Exception e){
						AppContext hostActivity = this.getHostActivity();
						try {
							ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, hostActivity, e);
						} catch (Throwable t) {
							throw t.getCause();
						}
					}
				}
				return content.getAnimator();
			} catch (Throwable undeclared) {
				throw rethrow(undeclared);
			}
		}

		@Override
		public final void onSaveInstanceState(Bundle bundle) {
			// Saved under the same key that createPageView looks for on restore.
			bundle.putSerializable(decodeText(KEY_TABLE[5], KEY_TABLE[5], KEY_TABLE[5]).intern(), this.content);
			super.onSaveInstanceState(bundle);
		}

		/**
		 * Builds 27 - 3b bytes. The first is 86 + 2c, and each next one is the previous minus
		 * KEY_TABLE[i] minus 4, with i starting at 4 + 4a. Every caller passes KEY_TABLE[5], which
		 * is 0, so the key is 27 bytes read from index 4.
		 */
		private static String decodeText(int a, int b, int c) {
			byte[] d = KEY_TABLE;
			int f = -1, g = 86 + c * 2, i = 4 + a * 4;
			byte[] e = new byte[27 - b * 3];
			for (;;) {
				e[++f] = (byte) g;
				if (f == 27 - b * 3 - 1) {
					return new String(e, 0);
				}
				g = g - d[i] - 4;
				i++;
			}
		}
	}

	/**
	 * Builds 36 - 25b bytes, starting from 2a + 97. Each next byte is the previous minus
	 * TEXT_TABLE[i] minus 1. i starts at c + 4 and is raised before each read, so the first value
	 * subtracted is TEXT_TABLE[c + 5].
	 */
	private static String decodeText(int a, int b, int c) {
		int g = a * 2 + 97;
		int i = c + 4;
		byte[] d = TEXT_TABLE;
		int f = 0;
		int length = 36 - b * 25;
		byte[] e = new byte[length];
		for (; ;) {
			i++;
			e[f] = (byte) g;
			if (f == length - 1) {
				return new String(e, 0);
			}
			g = g - d[i] - 1;
			f++;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the throwable leaves as it is, without wrapping. The
		// return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}

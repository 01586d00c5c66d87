/*
 * On each tab change with a non-null tag, takes the activity the tab host currently shows, wraps
 * it in a RefreshCheckTask, and passes both to a helper with false.
 */
package app.loader;

import android.content.Context;
import android.widget.TabHost;

/**
 * Runs a refresh check for the activity of the newly selected tab.
 * 
 */
final class TabChangeHandler implements TabHost.OnTabChangeListener {
	private MainTabActivity activity;

	TabChangeHandler(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		try {
			if (tabId == null)
				return;
			// Any Exception, including a current activity that is not a TabContentActivity, is
			// printed and the change is otherwise ignored; an Error passes on through rethrow.
			try {
				MainTabActivity.TabContentActivity tab = (MainTabActivity.TabContentActivity) activity
						.getLocalActivityManager().getCurrentActivity();
				RefreshCheckTask refreshTask = new RefreshCheckTask(tab);
				try {
					ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
							.invoke(null, tab, refreshTask, false);
				} catch (Throwable e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}

	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Runnable that wraps a page's view in a new TokenItemView row tagged with the given inline level
 * and inserts it into the container at index. The page view gets a left indent of level times an
 * integer read reflectively from a static field, with the other sides set to 0. For example, level
 * 2 with a field value of 20 gives 40 px.
 */
package app.loader;

import android.view.View;
import android.widget.TableRow;

final class TableRowTask implements Runnable {
	private PageNavigator navigator;
	private View view;
	private int inlineId;
	private Page item;
	private TokenListLayout container;
	private int index;
	
	TableRowTask(PageNavigator navigator, View view, int inlineId, Page item, TokenListLayout container, int index) {
		this.navigator = navigator;
		this.view = view;
		this.inlineId = inlineId;
		this.item = item;
		this.container = container;
		this.index = index;
	}

	@Override
	public void run() {
		try {
	        TokenItemView row = new TokenItemView(view.getContext());
	        row.setInlineId(inlineId);
	        // Reads row.inlineId, so setInlineId must run first or the indent would use the row's
	        // initial level.
	        item.view.setPadding(row.inlineId * ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0 ,0 ,0);
	        row.addView(item.view, new TableRow.LayoutParams(-1, -2));
	        container.addView(row, index);
		} catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

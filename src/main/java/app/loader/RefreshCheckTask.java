package app.loader;

import android.content.Context;

final class RefreshCheckTask implements Runnable {
	private MainTabActivity.TabContentActivity holder;
	
	RefreshCheckTask(MainTabActivity.TabContentActivity holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
	       try{
			   // Any exception here goes to the handler below instead of propagating.
			   Page page = holder.controller.getPendingSteps().peek();
			   // Refresh runs only when the top page's definition declares this key.
			   if(page.definition.has("refresh"))
				   holder.controller.refresh();
			} catch(Exception e) {
				try {
					ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
						.invoke(null, holder, e);
				} catch(Throwable t) {
					throw t.getCause();
				}
			}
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

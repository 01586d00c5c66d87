/*
 * Handles selection in a quick-action popup on a tab screen. Index 1 calls a reflected helper with
 * the screen and three true flags, and any Exception is passed, with the screen, to a second
 * helper. Index 2 shows a yes/no confirmation whose yes button is an ExitDialogClickListener.
 * Other indexes do nothing.
 */
package app.loader;

import android.app.AlertDialog;
import android.content.Context;

import com.bankmandiri.oobmib.R;

/**
 * Menu item listener.
 */
final class ExitPromptListener implements QuickActionPopup.OnItemSelectedListener {
    
    /**
     * Context for the helpers and the dialog, also read by ExitDialogClickListener.
     */
    final MainTabActivity.TabContentActivity screen;

    @Override
    public final void onItemSelected(int index) {
        try {
            try {
                // Index 1 calls the helper with all three flags true. Exceptions from it are
                // reported, and Errors still propagate.
                if (index == 1) {
                    Context context = screen;
                    try {
                        ReflectionLoader.loadClass("o.\u1484")
                                .getMethod("\u02ca", Context.class, boolean.class, boolean.class, boolean.class)
                                .invoke(null, context, true, true, true);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
            } catch (Exception e) {
                // A failure inside this second helper is not caught again and propagates through
                // rethrow.
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                            .invoke(null, screen, e);
                } catch (Throwable t) {
                    throw t.getCause();
                }
            }
            // The No button has a null listener, so it only closes the dialog.
            if (index == 2) {
                new AlertDialog.Builder(screen).setMessage(R.string.confirmExit)
                        .setPositiveButton(R.string.yes, new ExitDialogClickListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    ExitPromptListener(MainTabActivity.TabContentActivity screen) {
        this.screen = screen;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

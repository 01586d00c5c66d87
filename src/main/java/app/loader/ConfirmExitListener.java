/*
 * Menu-item handler that asks the user in an AlertDialog on the tab activity to confirm exiting;
 * only the positive button gets a handler, which is given this listener so it can reach the
 * activity.
 */
package app.loader;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.bankmandiri.oobmib.R;

final class ConfirmExitListener implements MenuItem.OnMenuItemClickListener {
    final MainTabActivity.TabContentActivity context;

    ConfirmExitListener(MainTabActivity.TabContentActivity tabActivity) {
        this.context = tabActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(this.context).setMessage(R.string.confirmExit).setPositiveButton(R.string.yes, new ConfirmExitClickListener(this)).setNegativeButton(R.string.no, null).show();
        // Returning true marks the menu click as consumed.
        return true;
    }
}

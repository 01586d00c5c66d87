package app.loader;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.bankmandiri.oobmib.R;

final class ExitMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final TabbedActivity activity;

    ExitMenuClickListener(TabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.confirmExit)
                .setPositiveButton(R.string.yes, new ExitMenuConfirmListener(this))
                .setNegativeButton(R.string.no, null).show();
        return true;
    }
}

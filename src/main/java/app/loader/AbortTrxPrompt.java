package app.loader;

import android.app.AlertDialog;
import android.content.Context;

import com.bankmandiri.oobmib.R;

/**
 * Confirmation shown via run(). The listeners get this object so they can reach owner and write
 * done[0].
 */
final class AbortTrxPrompt implements Runnable {
    final TransactionWaiter owner;
    private Context context;
    final boolean[] done;
    /** Set, under this prompt's lock, once the user has answered. */
    boolean answered;

    AbortTrxPrompt(TransactionWaiter owner, Context context, boolean[] done) {
        this.owner = owner;
        this.context = context;
        this.done = done;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(context)
                .setMessage(LocalizedStrings.localize("abortAnotherTrx"))
                .setPositiveButton(R.string.yes, new DialogYesListener(this))
                .setNeutralButton(R.string.no, new DialogCancelListener2(this)).show();
    }
}

package app.loader;

import android.content.DialogInterface;

final class DialogYesListener implements DialogInterface.OnClickListener {

    private AbortTrxPrompt prompt;

    DialogYesListener(AbortTrxPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TransactionWaiter waiter = TransactionWaiter.sWaitingOwner;
        TransactionWaiter.sWaitingOwner.reset();
        prompt.done[0] = true;
        // notify() must hold the waiter's monitor, otherwise it throws
        // IllegalMonitorStateException. The flag is set first, so it is visible once the waiter
        // wakes.
        synchronized (waiter) {
            waiter.notify();
        }
    }
}

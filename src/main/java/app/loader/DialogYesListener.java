package app.loader;

import android.content.DialogInterface;

final class DialogYesListener implements DialogInterface.OnClickListener {

    private AbortTrxPrompt prompt;

    DialogYesListener(AbortTrxPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PageNavigator navigator = PageNavigator.sWaitingOwner;
        // With no holder left (its owner was reset) there is no other transaction to abort.
        if (navigator != null)
            navigator.reset();
        prompt.done[0] = true;
        // notify() must hold the prompt's monitor, otherwise it throws
        // IllegalMonitorStateException. The flag is set first, so it is visible once the waiting
        // thread wakes.
        synchronized (prompt) {
            prompt.answered = true;
            prompt.notify();
        }
    }
}

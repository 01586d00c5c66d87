package app.loader;

import android.content.DialogInterface;

final class DialogNoListener implements DialogInterface.OnClickListener {

    private AbortTrxPrompt owner;

    DialogNoListener(AbortTrxPrompt prompt) {
        this.owner = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Resets the navigator and records "no" before waking the thread waiting on the prompt,
        // so that thread sees both.
        this.owner.owner.reset();
        owner.done[0] = false;
        synchronized (owner) {
            owner.answered = true;
            owner.notify();
        }
    }
}

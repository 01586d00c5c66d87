package app.loader;

/**
 * Unchecks the check box reached through the owner's owner.
 */
final class UncheckedRunnable implements Runnable {

    private CheckedActionListener owner;

    UncheckedRunnable(CheckedActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.checkBox.setChecked(false);
    }
}

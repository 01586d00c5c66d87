/*
 * When run, marks the checkbox reached through the listener's owner as checked.
 */
package app.loader;

final class SetCheckedRunnable implements Runnable {

    private CheckedActionListener host;

    SetCheckedRunnable(CheckedActionListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.owner.checkBox.setChecked(true);
    }

}

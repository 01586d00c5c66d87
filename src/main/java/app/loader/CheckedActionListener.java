package app.loader;

import android.view.View;

final class CheckedActionListener extends AgreementCheckBox.LinkSpan {

    final AgreementCheckBox owner;

    CheckedActionListener(AgreementCheckBox checkbox) {
        // LinkSpan is an inner class of AgreementCheckBox, so its constructor needs this enclosing
        // instance.
        checkbox.super();
        this.owner = checkbox;
    }

    @Override
    public final void onClick(View widget) {
        // Checked and unchecked states queue different runnables through the same reflective
        // helper; only the runnable type differs.
        try {
            if (this.owner.checkBox.isChecked()) {
                UncheckedRunnable action = new UncheckedRunnable(this);
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{action});
                } catch(Throwable t) {
                    throw t.getCause();
                }
            } else {
                SetCheckedRunnable action = new SetCheckedRunnable(this);
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{action});
                } catch(Throwable t) {
                    throw t.getCause();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

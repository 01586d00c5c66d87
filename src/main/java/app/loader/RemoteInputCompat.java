/*
 * Declares the getters that a remote-input description must supply; RemoteInputConverter reads
 * each of them to build a platform RemoteInput.
 */
package app.loader;

import android.os.Bundle;

class RemoteInputCompat {

    public abstract static class RemoteInputSpec {

        protected abstract String getResultKey();

        protected abstract CharSequence getLabel();

        protected abstract CharSequence[] getChoices();

        protected abstract boolean isAllowFreeFormInput();

        protected abstract Bundle getExtras();

    }

}

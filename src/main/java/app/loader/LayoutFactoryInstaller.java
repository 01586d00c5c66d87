package app.loader;

import android.view.LayoutInflater;

class LayoutFactoryInstaller {
    static void installFactory(LayoutInflater layoutInflater, ViewInflater viewInflater) {
        // A null viewInflater installs a null factory. setFactory2 throws IllegalStateException if
        // this inflater already has a factory.
        layoutInflater.setFactory2(viewInflater != null ? new ViewInflaterFactory(viewInflater) : null);
    }
}

package app.loader;

import android.view.LayoutInflater;

class LayoutFactoryInstaller {
    static void installFactory(LayoutInflater layoutInflater, ViewInflater viewInflater) {
        // A null viewInflater installs no factory. setFactory2 throws IllegalStateException if
        // this inflater already has a factory.
        if (viewInflater != null) layoutInflater.setFactory2(new ViewInflaterFactory(viewInflater));
    }
}

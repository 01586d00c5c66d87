package app.loader;

import android.nfc.tech.IsoDep;

/**
 * getInstance returns one instance created when the class loads. That instance holds the shared
 * NfcCardState.
 */
public final class NfcSession {
    private static NfcSession instance = new NfcSession();
    private boolean enabled = true;
    private boolean busy = false;
    public LifecycleHost.LifecycleListener callback;
    public NfcCardState state;
    public IsoDep isoDep;

    public NfcSession() {
        this.state = NfcCardState.getInstance();
    }

    public static NfcSession getInstance() {
        return instance;
    }
}

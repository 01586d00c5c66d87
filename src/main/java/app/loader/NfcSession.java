package app.loader;

import android.nfc.tech.IsoDep;

/**
 * getInstance returns one instance created when the class loads. That instance holds the shared
 * ConfigHolder.
 */
public final class NfcSession {
    private static NfcSession instance = new NfcSession();
    private boolean enabled = true;
    private boolean busy = false;
    public LifecycleHost.LifecycleListener callback;
    public ConfigHolder state;
    public IsoDep isoDep;

    public NfcSession() {
        this.state = ConfigHolder.getInstance();
    }

    public static NfcSession getInstance() {
        return instance;
    }
}

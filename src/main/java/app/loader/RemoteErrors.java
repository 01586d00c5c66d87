package app.loader;

import android.os.RemoteException;

/** Failures of remote calls, unchecked. */
final class RemoteErrors {

    static final class RemoteFailure extends RuntimeException {
        RemoteFailure(RemoteException cause) {
            super(cause);
        }
    }
}

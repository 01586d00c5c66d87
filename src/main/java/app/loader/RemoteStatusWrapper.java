package app.loader;

import android.os.RemoteException;

/**
 * Wraps IStatusService and turns each RemoteException into RemoteErrors.RemoteFailure.
 */
public final class RemoteStatusWrapper {

    private IStatusService remote;

    @Override
    public final boolean equals(Object obj) {
        // Beyond its type, obj does not affect the result; the answer comes from
        // remote.isEnabled().
        if (!(obj instanceof RemoteStatusWrapper)) {
            return false;
        }
        try {
            return remote.isEnabled();
        } catch (RemoteException e) {
            throw new RemoteErrors.RemoteFailure(e);
        }
    }

    public final boolean isReady() {
        try {
            return remote.isReady();
        } catch (RemoteException e) {
            throw new RemoteErrors.RemoteFailure(e);
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the remote's current state, so it can change between calls and can throw.
        try {
            return remote.getState();
        } catch (RemoteException e) {
            throw new RemoteErrors.RemoteFailure(e);
        }
    }

}

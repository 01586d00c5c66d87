/*
 * Wraps a remote status service and turns its checked RemoteException into the unchecked
 * RemoteErrors.RemoteFailure. Equality is identity of the underlying binder, while the hash code
 * is the service's current state, so hashing makes a remote call.
 */
package app.loader;

import android.os.RemoteException;

public final class RemoteStatusWrapper {

    private IStatusService remote;

    public RemoteStatusWrapper(IStatusService remote) {
        this.remote = remote;
    }

    @Override
    public final boolean equals(Object obj) {
        // Wrappers are equal when they wrap the same remote object.
        if (!(obj instanceof RemoteStatusWrapper)) {
            return false;
        }
        // Comparing asBinder results by reference matches two wrappers around different proxies
        // for the same remote object.
        return remote.asBinder() == ((RemoteStatusWrapper) obj).remote.asBinder();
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
        try {
            // Each hashCode call queries the remote state, so a remote failure surfaces as
            // RemoteFailure even from collections.
            return remote.getState();
        } catch (RemoteException e) {
            throw new RemoteErrors.RemoteFailure(e);
        }
    }

}

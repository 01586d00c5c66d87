/*
 * Remote status interface: callers can query an integer state, whether the service is enabled, and
 * whether it is ready.
 */
package app.loader;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusService extends IInterface {

    int getState() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    boolean isReady() throws RemoteException;

}

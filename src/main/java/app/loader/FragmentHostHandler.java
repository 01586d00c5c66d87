/*
 * Handler tied to an AppContext that acts on message.what. 1 finishes a deferred stop, 2 resumes
 * fragments and then runs the fragment manager's pending actions, and any other code goes to the
 * default Handler.
 */
package app.loader;

import android.os.Handler;
import android.os.Message;

final class FragmentHostHandler extends Handler
{
    private AppContext activity;

    FragmentHostHandler(AppContext activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // Checking mStopped makes a queued stop message do nothing if the flag is false by the
            // time it is handled.
            if(activity.mStopped)
                activity.doReallyStop(false);
            break;

        case 2:
            activity.onResumeFragments();
            activity.mFragments.host.fragmentManager.execPendingActions();
            break;

        default:
            super.handleMessage(message);
            break;
        }
    }
}

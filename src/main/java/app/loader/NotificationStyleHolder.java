package app.loader;

import android.app.PendingIntent;
import android.os.Bundle;

class NotificationStyleHolder {

    /**
     * A notification action as the builders read it: NotificationStyleApplier copies each value into
     * a platform Notification.Action.
     */
    public abstract static class NotificationAction {

        protected abstract int getIcon();

        protected abstract CharSequence getTitle();

        protected abstract PendingIntent getIntent();

        protected abstract RemoteInputCompat.RemoteInputSpec[] getRemoteInputs();

        protected abstract Bundle getExtras();
    }
}

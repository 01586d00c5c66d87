package app.loader;

import android.app.Notification;

/**
 * A notification builder of one platform level: its platform builder and the built notification.
 */
interface NotificationStyle {

    Notification.Builder getBuilder();

    Notification build();
}

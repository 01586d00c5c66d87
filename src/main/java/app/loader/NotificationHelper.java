package app.loader;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

/**
 * Front end of the notification builders: Builder collects the values a caller sets and builds the
 * notification through NotificationBuilders.
 */
public final class NotificationHelper {

    public static final class Builder {
        private final Context context;
        private final Notification notification = new Notification();
        private CharSequence title;
        private CharSequence text;
        private PendingIntent contentIntent;

        public Builder(Context context) {
            this.context = context;
            notification.when = System.currentTimeMillis();
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setWhen(long when) {
            notification.when = when;
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            notification.tickerText = ticker;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            notification.flags = autoCancel ? notification.flags | Notification.FLAG_AUTO_CANCEL
                    : notification.flags & ~Notification.FLAG_AUTO_CANCEL;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Notification build() {
            return new NotificationBuilders.NotificationBuilderImpl(context, notification, title, text, null, null, 0,
                    contentIntent, null, null, 0, 0, false, true, false, Notification.PRIORITY_DEFAULT, null, false,
                    null, new ArrayList<String>(), null, Notification.COLOR_DEFAULT,
                    Notification.VISIBILITY_PRIVATE, null, null, false, null).build();
        }
    }
}

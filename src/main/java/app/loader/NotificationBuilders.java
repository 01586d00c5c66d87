package app.loader;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationBuilders {

	public static class NotificationBuilderImpl implements NotificationStyle, NotificationApplier {
        private Notification.Builder builder;

		/**
		 * Copies fields of an existing Notification plus the given values into one
		 * Notification.Builder. setColor, setVisibility, setCategory and setPublicVersion exist
		 * only from API 21, so construct this only there.
		 */
		public NotificationBuilderImpl(
			Context context, Notification notification, CharSequence title, CharSequence text,
			CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent,
			PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
			boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority,
			CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras,
			int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary,
			String sortKey)
		{
			this.builder = new Notification.Builder(context)
				.setWhen(notification.when)
				.setShowWhen(showWhen)
				.setSmallIcon(notification.icon, notification.iconLevel)
				.setContent(notification.contentView)
				.setTicker(notification.tickerText, tickerView)
				.setSound(notification.sound, notification.audioStreamType)
				.setVibrate(notification.vibrate)
				.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
				.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
				.setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
				.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.setDefaults(notification.defaults)
				.setContentTitle(title)
				.setContentText(text)
				.setSubText(subText)
				.setContentInfo(info)
				.setContentIntent(contentIntent)
				.setDeleteIntent(notification.deleteIntent)
				.setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
				.setLargeIcon(largeIcon)
				.setNumber(number)
				.setUsesChronometer(useChronometer)
				.setPriority(priority)
				.setProgress(progressMax, progress, progressIndeterminate)
				.setLocalOnly(localOnly)
				.setExtras(extras)
				.setGroup(groupKey)
				.setGroupSummary(groupSummary)
				.setSortKey(sortKey)
				.setCategory(category)
				.setColor(color)
				.setVisibility(visibility)
				.setPublicVersion(publicVersion);
			// apply each person
			for (String person : people) {
				builder.addPerson(person);
			}
		}

		@Override
		public void addAction(NotificationStyleHolder.NotificationAction action) {
			NotificationStyleApplier.applyAction(builder, action);
		}
		
		@Override
		public Notification.Builder getBuilder() {
			return this.builder;
		}
		
		@Override
		public Notification build() {
			return this.builder.build();
		}
	}
	
}

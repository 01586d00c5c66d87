/*
 * Turns notification settings into Notification.Builder calls. applyAction builds one
 * Notification.Action from an action holder, adds any remote inputs and extras, and attaches it to
 * a builder. NotificationBuilder sets up its builder in the constructor from a base Notification
 * plus the explicit arguments. It keeps extras in its own Bundle and hands that Bundle to the
 * builder only when build runs.
 */
package app.loader;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationStyleApplier {

	/**
	 * Remote inputs are converted by RemoteInputConverter and added in the order it returns them.
	 * A null inputs list or null extras are skipped.
	 */
	public static void applyAction(Notification.Builder builder, NotificationStyleHolder.NotificationAction action) {
		Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getIntent());
		if (action.getRemoteInputs() != null) {
			RemoteInput[] remoteInputs = RemoteInputConverter.toRemoteInputs(action.getRemoteInputs());
			for (RemoteInput remoteInput : remoteInputs) {
				actionBuilder.addRemoteInput(remoteInput);
			}
		}
		if (action.getExtras() != null) {
			actionBuilder.addExtras(action.getExtras());
		}
		builder.addAction(actionBuilder.build());
	}

	public static class NotificationBuilder implements NotificationStyle, NotificationApplier {
	    private android.app.Notification.Builder builder;
	    private Bundle extras;

	    public NotificationBuilder(Context context, Notification mainNotification,
	    		CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo,
	    		RemoteViews tickerView, int number, PendingIntent contentIntent,
	    		PendingIntent fullscreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate,
	    		boolean showsWhen, boolean usesChronometer, int priority, CharSequence subText, boolean localOnly,
	    		ArrayList<String> people, Bundle extras, String group, boolean groupSummary, String sortKey) {
	    		    	
	        // Ongoing, only-alert-once and auto-cancel each read one bit of
	        // mainNotification.flags. For example, flags holding only FLAG_AUTO_CANCEL give
	        // setAutoCancel(true) and false for the other two. The FLAG_HIGH_PRIORITY bit becomes
	        // the second argument of setFullScreenIntent.
	        builder = new Notification.Builder(context)
					.setWhen(mainNotification.when)
					.setShowWhen(showsWhen)
					.setSmallIcon(mainNotification.icon, mainNotification.iconLevel)
					.setContent(mainNotification.contentView)
			        .setTicker(mainNotification.tickerText, tickerView)
			        .setSound(mainNotification.sound, mainNotification.audioStreamType)
			        .setVibrate(mainNotification.vibrate)
			        .setLights(mainNotification.ledARGB, mainNotification.ledOnMS, mainNotification.ledOffMS)
			        .setOngoing((mainNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
			        .setOnlyAlertOnce((mainNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
			        .setAutoCancel((mainNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
			        .setDefaults(mainNotification.defaults)
			        .setContentTitle(contentTitle)
			        .setContentText(contentText)
			        .setSubText(subText)
			        .setContentInfo(contentInfo)
			        .setContentIntent(contentIntent)
			        .setDeleteIntent(mainNotification.deleteIntent)
			        .setFullScreenIntent(fullscreenIntent, (mainNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
			        .setLargeIcon(largeIcon)
			        .setNumber(number)
			        .setUsesChronometer(usesChronometer)
			        .setPriority(priority)
			        .setProgress(progressMax, progress, progressIndeterminate)
			        .setLocalOnly(localOnly)
			        .setGroup(group)
			        .setGroupSummary(groupSummary)
			        .setSortKey(sortKey);

	        // A new Bundle is filled from the caller's extras, so the people entry added below is
	        // never written into the caller's Bundle.
	        this.extras = new Bundle();
	    	if (extras != null) {
	    		this.extras.putAll(extras);
	    	}
	        // A null or empty people list adds no EXTRA_PEOPLE entry. Otherwise the entry replaces
	        // any same-key value copied from extras.
	        if (people != null && !people.isEmpty()) {
	            this.extras.putStringArray(Notification.EXTRA_PEOPLE,
                        people.toArray(new String[people.size()]));
	        }
	    }

		@Override
		public void addAction(NotificationStyleHolder.NotificationAction action) {
			applyAction(builder, action);
		}

		@Override
	    public Notification.Builder getBuilder() {
	        return builder;
	    }

		@Override
		public Notification build() {
            // The extras collected in the constructor are applied only here, just before building.
            builder.setExtras(extras);
			return builder.build();
		}

	}
}

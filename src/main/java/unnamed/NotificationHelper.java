package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import legendaryphotoeditor.beachphotoeditor.R;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager nManager;

    /**
     * The channel is created on every construction; re-creating an existing channel id does not
     * reset user-changed settings.
     */
    public NotificationHelper(Context base) {
        super(base);

        createNotificationChannel();
    }

    /**
     * This channel id must match the id passed to both builders in buildNotification.
     */
    public void createNotificationChannel() {
        // create android channel
        NotificationChannel androidChannel = new NotificationChannel("legendaryphotoeditor.beachphotoeditor.ONE", "Channel One", NotificationManager.IMPORTANCE_DEFAULT);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.RED);
        // Shows a badge and makes notifications of this channel visible on the lockscreen
        androidChannel.setShowBadge(true);
        // Full notification content is shown on the lock screen.
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getNotificationManager().createNotificationChannel(androidChannel);
    }

    /**
     * Fetched on first use and cached for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (nManager == null) {
            nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return nManager;
    }

    /**
     * bigContentView is optional; when null only the collapsed view is set. Auto-cancel removes the
     * notification once tapped.
     */
    public Notification.Builder buildNotification(RemoteViews contentView, RemoteViews bigContentView, PendingIntent pIntent, Uri alarmSound) {
        if (bigContentView != null)
        {
            return new Notification.Builder(getApplicationContext(), "legendaryphotoeditor.beachphotoeditor.ONE")
                    .setSmallIcon(R.mipmap.download)
                    .setTicker(getString(R.string.app_name))
                    .setSound(alarmSound)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setContent(contentView)
                    .setCustomBigContentView(bigContentView);
        }
        else
        {
            return new Notification.Builder(getApplicationContext(), "legendaryphotoeditor.beachphotoeditor.ONE")
                    .setSmallIcon(R.mipmap.download)
                    .setTicker(getString(R.string.app_name))
                    .setSound(alarmSound)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setContent(contentView);
        }
    }
}

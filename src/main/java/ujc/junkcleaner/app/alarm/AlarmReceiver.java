/*
 * Posts the reminder notification each time the alarm broadcast arrives. It builds the activity
 * intent, wraps it in a PendingIntent and fills a NotificationCompat builder. It then makes sure
 * the channel exists on Android 8.0 and later, and posts under a fixed id.
 */
package ujc.junkcleaner.app.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Objects;

import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;

/**
 * The daily reminder that App.scheduleDailyReminder sets for 18:58. Its notification opens
 * MainActivity with the "fromNotification" extra, which MainActivity.handleIntent reports.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JunkCleaner", "Daily reminder alarm");

        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.putExtra("fromNotification", true);
        // If MainActivity is already in the task, the activities above it are closed and it is
        // brought to the front.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The same number is the notification id, so each day's reminder replaces the last one.
        int requestId = 1858;
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held under this
        // request number rather than keeping the old ones. FLAG_IMMUTABLE stops the receiving side
        // from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The same string serves as the channel id and, below, as the channel's visible name.
        final String channelId = context.getString(R.string.notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.bell_notification);
        builder.setContentTitle(context.getString(R.string.reminder_title));
        builder.setContentText(context.getString(R.string.reminder_text));
        // Tapping the notification removes it as well as opening the activity.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails here with a NullPointerException, rather than later, if the system returns no
        // notification service.
        Objects.requireNonNull(notificationManager);
        // Channels exist only from Android 8.0; creating an existing one again adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.notification_channel_id),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The channel is created before this call because, on Android 8.0 and later, a
        // notification posted to a channel that does not exist is not shown.
        notificationManager.notify(requestId, builder.build());
    }
}

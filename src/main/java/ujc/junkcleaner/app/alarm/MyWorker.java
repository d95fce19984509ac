/*
 * Builds and posts a notification from the title, body, icon, uuid and url passed in as work input
 * data. doWork starts a Glide bitmap load of the icon string. If the load succeeds the bitmap
 * becomes the large icon; if it fails the notification is posted with no large icon. Tapping the
 * notification opens MainActivity with the uuid and url extras. Every post uses one fixed id, so
 * each replaces the one shown before.
 */
package ujc.junkcleaner.app.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * uuid is attached whenever it is non-null, even if empty. url is attached only when
     * non-empty, so MainActivity sees no url extra for a blank value.
     */
    private void showNotification(String title, String body, Bitmap largeIcon, String uuid, String url) {

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        if (uuid != null) {
            intent.putExtra("uuid", uuid);
        }
        if (url != null && !url.isEmpty()) {
            intent.putExtra("url", url);
        }
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and this intent is delivered to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        // The same number is the notification id, so a newer notification replaces the one already
        // showing; FLAG_UPDATE_CURRENT gives the kept PendingIntent the newer push's extras.
        int requestId = 3548;

        // From Android 12 (S) a PendingIntent must state its mutability, and this one is marked
        // mutable. Older versions get the same flags without it. FLAG_ONE_SHOT lets the intent be
        // sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), requestId, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), requestId, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel id string also serves as the channel's visible name below.
        final String channelId = getApplicationContext().getString(R.string.notification_channel_id);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        builder.setSmallIcon(R.drawable.bell_notification);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(soundUri);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (O). The channel is created again on every post; the
        // system keeps an existing channel with the same id rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getApplicationContext().getString(R.string.notification_channel_id),
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(channel);
        }
        Objects.requireNonNull(notificationManager);
        notificationManager.notify(requestId, builder.build());

    }

    @NonNull
    @Override
    public Result doWork() {
        // The one-element array lets the anonymous target below store the loaded bitmap, since
        // captured locals must be effectively final.
        final Bitmap[] bitmap = new Bitmap[1];

        RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap();
        requestBuilder.load(getInputData().getString("icon"));
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap[0] = resource;
                showNotification(getInputData().getString("title"),
                        getInputData().getString("body"), bitmap[0],
                        getInputData().getString("uuid"), getInputData().getString("url"));

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On a failed load the notification is still posted, with a null large icon.
                super.onLoadFailed(errorDrawable);
                showNotification(getInputData().getString("title"),
                        getInputData().getString("body"), null,
                        getInputData().getString("uuid"), getInputData().getString("url"));
            }

            // Left empty because the bitmap is used only to post the notification.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // Success is returned as soon as the load has started, without waiting for either
        // callback. The notification is posted whenever Glide calls back.
        return Result.success();
    }

}

/*
 * Shows a single upload notification on its own channel: a progress one first, then a success or
 * failure one in its place. All posts share one notification id, so each replaces the one before.
 * The caller keeps the builder that showLoadingNotification returns and hands it to
 * updateProgressNotification for each step. setCancelable takes effect only for builders made
 * after it is called.
 */
package com.solsalia.phinonic.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.solsalia.phinonic.china.app.R;

/**
 * One upload notification: a progress notification, replaced by a success or failure one.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "solsalia.phinonic.UPLOADS";
    /**
     * One fixed id for every post is what makes the success or failure notification replace the
     * progress one.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final NotificationManagerCompat notificationManager;
    /**
     * Whether a tap on a notification dismisses it.
     */
    private boolean cancelable = true;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(context);
        // Notification channels exist only from Android O on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_uploads), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Posts an ongoing upload notification and returns its builder for progress updates.
     */
    public NotificationCompat.Builder showLoadingNotification(boolean indeterminate) {
        NotificationCompat.Builder builder = newBuilder(android.R.drawable.stat_sys_upload, R.string.notification_upload_progress)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(0, 0, indeterminate);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        return builder;
    }

    public void updateProgressNotification(NotificationCompat.Builder builder, int max, int progress) {
        // Passing false switches an indeterminate bar to a determinate one, e.g. max 10 and
        // progress 4 shows 40%.
        builder.setProgress(max, progress, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void showUploadSuccessNotification() {
        notificationManager.notify(NOTIFICATION_ID,
                newBuilder(android.R.drawable.stat_sys_upload_done, R.string.notification_upload_success).build());
    }

    public void showUploadFailedNotification() {
        notificationManager.notify(NOTIFICATION_ID,
                newBuilder(android.R.drawable.stat_notify_error, R.string.notification_upload_failed).build());
    }

    /**
     * The cancelable flag is read here, so a later setCancelable does not change a builder that
     * already exists.
     */
    private NotificationCompat.Builder newBuilder(int icon, int title) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(context.getString(title))
                .setAutoCancel(cancelable);
    }
}

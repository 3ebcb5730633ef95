/*
 * Shows an ongoing notification for incoming push messages and hands those messages to
 * PushManager. Callers get the shared PushClient through getPushClient, which first starts the
 * service by action if it is not already running. The client is a static field shared across
 * service instances and is released in onDestroy. onStartCommand acts only on intents with the app
 * service action that carry a PushMessage under "info". Even then, it needs a non-zero app icon
 * and PushManager's approval for the message.
 */
package com.pc.android.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.pc.android.core.push.PushClient;
import com.pc.android.core.push.PushManager;
import com.pc.android.core.push.PushMessage;
import com.pc.android.core.util.IconUtil;
import com.pc.android.core.util.MessageUtil;
import com.pc.android.core.util.ServiceUtil;

public class PingCooService extends Service {

    /**
     * Static so getPushClient can hand it out without a service instance. onDestroy releases and
     * nulls it, and the next getPushClient call fetches it again.
     */
    private static PushClient pushClient;

    private static final String NOTIFICATION_CHANNEL_ID = "pingcoo_push";

    NotificationManager notificationManager = null;
    Notification notification = null;
    private Intent intent;
    PendingIntent pendingIntent;

    Handler handler = new PingCooHandler(this);

    /**
     * The start intent uses "pingcoo.service.action", which onStartCommand does not handle, so
     * this start only brings the service up and shows no notification.
     */
    public static PushClient getPushClient(final Context context) {
        if (!ServiceUtil.isServiceRunning(context, PingCooService.class)) {
            Intent intent = new Intent();
            intent.setAction("pingcoo.service.action");
            // The explicit package keeps the implicit service intent from resolving to another
            // app's service: this app's, where the SDK is built in.
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
        if (pushClient == null) {
            pushClient = PushClient.getInstance();
        }
        return pushClient;
    }

    private void showNotification(final int icon, final int id, final String content) {
        intent = new Intent();
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        // From Android O, a notification must belong to a channel, so the channel is created and
        // the builder is rebuilt with its id. Creating a channel that already exists leaves it as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this.getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        }
        notification = builder.setOngoing(true).setSmallIcon(icon).setTicker(content)
                .setContentTitle(content).setContentText(MessageUtil.getNotificationText(this)).setContentIntent(pendingIntent).build();
        // The push message id is used as the notification id, so a later message with the same id
        // replaces the earlier notification.
        notificationManager.notify(id, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        if (pushClient != null) {
            pushClient.release();
            pushClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && action.equals("pingcoo.app.service.action")) {
                    int icon = IconUtil.getAppIcon(this);
                    // An icon of 0 is skipped, because a notification needs a real small icon.
                    if (icon != 0) {
                        PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("info");
                        if (pushMessage != null) {
                            if (PushManager.getInstance().shouldHandle(pushMessage)) {
                                showNotification(icon, pushMessage.getId(), pushMessage.getItem().getName());
                                // The notification is posted before the message is handed on, so
                                // it shows even while PushCallback is still waiting.
                                PushManager.getInstance().handle(pushMessage, new PushCallback(this));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure here is printed and swallowed so one bad intent does not stop the
                // service. An example is a cast error from the "info" extra.
                e.printStackTrace();
            }
        }
        // The start mode comes from the superclass default.
        return super.onStartCommand(intent, flags, startId);
    }
}

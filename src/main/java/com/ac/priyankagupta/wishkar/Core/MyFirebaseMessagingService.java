/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens SplashActivity when tapped. onMessageReceived logs the sender and payload sizes, then the
 * two-argument sendNotification merges the notification and data payloads into instance fields,
 * with data values winning. It also copies every data pair into the launch intent as an extra and
 * falls back to the app name for an empty title. The no-argument sendNotification reads those
 * fields, so it must run only after they are filled; it builds a one-shot PendingIntent, creates
 * the "wishKar" channel on API 26+ and posts under a fresh id from a static counter. onNewToken
 * stores each refreshed token through ProjectPrefrence.
 */
package com.ac.priyankagupta.wishkar.Core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ac.priyankagupta.wishkar.Activities.SplashActivity;
import com.ac.priyankagupta.wishkar.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Static, so ids keep rising across every message handled in this process. It is
     * pre-incremented before use, so the first notification gets id 2, and it restarts at 1 when
     * the process is recreated.
     */
    static int notifyCounter = 1;
    private String title;
    private String imageLink;
    private String deepLink;
    private Bitmap mPictureBitmap;
    private String message;
    private String sound;
    private String tag;
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE_LINK = "image_link";
    private static final String KEY_DEEP_LINK = "deep_link";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SOUND_DEFAULT = "sound";
    private static final String KEY_TAG = "tag";
    private static final int MAX_WIDTH = 600;
    private static final int MAX_HEIGHT = 300;
    Bitmap bitmap = null;


    private static final Class<SplashActivity> LAUNCHER_CLASS = SplashActivity.class;
    private static final CharSequence NOTIFICATION_CHANNEL_NAME = "AlivarEarning";
    private static final String NOTIFICATION_CHANNEL_DESC = "High Earning On";
    private String NOTIFICATION_CHANNEL_ID = "AlivarChannel";
    /**
     * Launch intent shared by both sendNotification methods. It is replaced for each message
     * before extras and data are put on it.
     */
    private Intent mIntent = new Intent(Intent.ACTION_VIEW);

    private void logD(String message) {
        // Logs at error level. The empty-string concatenation turns a null message into the text
        // "null" rather than passing null to Log.
        Log.e(TAG, "" + message);
    }

    /**
     * Create and show a notification containing the received FCM message.
     */
    private void sendNotification() {
        PendingIntent pendingIntent;

        // LAUNCHER_CLASS is a class literal, so the component is always set here. That makes the
        // VIEW intent explicit: it opens SplashActivity instead of being resolved by its action.
        if (LAUNCHER_CLASS != null) {
            ComponentName componentName = new ComponentName(this, LAUNCHER_CLASS);
            mIntent.setComponent(componentName);
        }

        // A non-empty deep link travels as the intent's data URI alongside the extras; null or ""
        // leaves the data unset.
        if (!TextUtils.isEmpty(deepLink)) {
            mIntent.setData(Uri.parse(deepLink));
        }

        // If SplashActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppUtility.retrieveToken(getBaseContext());
        // The current time cast to int gives each message a different request code, so
        // PendingIntents carrying different extras are not merged into one. FLAG_ONE_SHOT lets
        // each PendingIntent be sent only once.
        pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                mIntent, PendingIntent.FLAG_ONE_SHOT);

        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(mPictureBitmap);
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(message );

        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating one whose id already exists does not override the
        // importance, lights or vibration already set on it, so these settings take effect only
        // the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String Channel_Id = "wishKar";
            String Channel_name = "wishKar";

            final int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(Channel_Id, Channel_name, importance);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(android.graphics.Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(notificationChannel);
        }


        Notification.Builder mBuilder;
        // The channel id passed here must match Channel_Id above; on API 26+ a notification posted
        // to a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mBuilder = new Notification.Builder(this,"wishKar").setContentTitle(title).
                    setContentText(message).setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo200).setChannelId("wishKar")
                    .setStyle(new Notification.BigTextStyle().bigText(message)).setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.logo200)) .setAutoCancel(true);
        }else {
            // Before API 26 there are no channels, so the builder is created without an id and
            // with otherwise identical content.
            mBuilder = new Notification.Builder(this).setContentTitle(title).
                    setContentText(message).setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo200)
                    .setStyle(new Notification.BigTextStyle().bigText(message)).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo200)).setAutoCancel(true);

        }
        Notification notification=mBuilder.build();
        // Each message gets a new id from the counter, so a new notification never replaces an
        // earlier one still on screen.
        mNotificationManager.notify(++notifyCounter,notification);

    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        // Each message starts from an empty payload and a fresh launch intent.
        title = imageLink = deepLink = message = sound = tag = null;
        mIntent = new Intent(Intent.ACTION_VIEW);

        if (notification != null) {
            title = notification.getTitle();
            message = notification.getBody();
            sound = notification.getSound();
            imageLink = notification.getIcon();
        }

        if (data != null) {
            // A data value overrides the notification value only when its key is present. For
            // example, notification title "A" with data title "B" gives "B", while no data title
            // keeps "A".
            title = data.get(KEY_TITLE) != null ? data.get(KEY_TITLE) : title;
            imageLink = data.get(KEY_IMAGE_LINK) != null ? data.get(KEY_IMAGE_LINK) : imageLink;
            deepLink = data.get(KEY_DEEP_LINK) != null ? data.get(KEY_DEEP_LINK) : deepLink;
            message = data.get(KEY_MESSAGE) != null ? data.get(KEY_MESSAGE) : message;
            sound = data.get(KEY_SOUND_DEFAULT) != null ? data.get(KEY_SOUND_DEFAULT) : sound;
            tag = data.get(KEY_TAG) != null ? data.get(KEY_TAG) : tag;

            // Every data pair, including the ones already read above, becomes a string extra on
            // the launch intent, so the opened activity can read the whole data payload.
            if (data.size() > 0) {
                for (String key : data.keySet()) {
                    mIntent.putExtra(key, data.get(key));
                }
            }
        }


        // A null or empty title from both payloads falls back to the app name so the notification
        // always has a heading.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        sendNotification();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        logD("From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        // Check if message contains a data payload.
        if (data != null && data.size() > 0) {
            logD("Message data payload size: " + data.size());
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            logD("Message Notification Body: " + notification.getBody());
        }

        // Runs even when both payloads are missing. The result is then an app-name title with a
        // null message.
        sendNotification(notification, data);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d("NEW TOKEN", s);
        // Stores the refreshed registration token through ProjectPrefrence, keyed to this
        // service's context.
        ProjectPrefrence.setFirebaseToken(this, s);

    }

}

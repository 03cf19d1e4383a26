/*
 * Turns each incoming push message into a stored record and a visible notification.
 * onMessageReceived converts the data map to JSON and parses it into a NotificationEntity held in
 * a field. showNotification then downloads the entity's image, queues a NotificationTask to insert
 * the entity, and posts a big-picture notification that opens StartGameActivity.
 */
package com.brarira.tambola.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brarira.tambola.R;
import com.brarira.tambola.asyncTask.NotificationTask;
import com.brarira.tambola.schemas.NotificationEntity;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.views.activity.StartGameActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private NotificationEntity mNotificationEntity;
    private NotificationManager notifManager;
    private Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getData());
        Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        Map<String, String> params = remoteMessage.getData();
        // The payload map is wrapped in a JSONObject only to get a JSON string for
        // GsonUtils.parseJSON.
        JSONObject object = new JSONObject(params);
        Log.e("JSON_OBJECT", object.toString());

        // Kept in a field because createNotification reads the title and description from it
        // rather than taking it as a parameter.
        mNotificationEntity = GsonUtils.parseJSON(object.toString(), NotificationEntity.class);

        showNotification();
    }

    private void showNotification() {
        // Runs synchronously on the thread that called onMessageReceived; a failed download gives
        // null, and the notification is then built with a null big picture.
        bitmap = getBitmapfromUrl(mNotificationEntity.getImageUrl());

        // The insert runs as an AsyncTask, so the notification is posted without waiting for it.
        insertNotificationDB(mNotificationEntity);
        createNotification(bitmap);
    }

    public void createNotification(Bitmap image) {
        String channelId = "my_package_channel_1";
        CharSequence channelName = "my_package_channel";
        String channelDescription = "my_package_first_channel";
        NotificationChannel notificationChannel;
        // Looked up once and reused for later messages handled by this service instance.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder builder;
        // Android 8.0 and up require a channel; it is created only when the lookup by id finds
        // none, and later calls reuse the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = notifManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableVibration(true);
                // Alternating off and on durations in milliseconds, starting with a 100 ms delay.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(this, channelId);
            Intent intent = new Intent(this, StartGameActivity.class);

            // With SINGLE_TOP, an existing StartGameActivity at the top gets the intent instead of
            // a new one being stacked; CLEAR_TOP removes activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and no extras, so every notification opens the same screen, whatever
            // message it came from.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
            // Create Notification using NotificationCompat.Builder
            builder.setContentTitle(mNotificationEntity.getTitle())
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentText(mNotificationEntity.getDescription())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                            .bigPicture(image)
                            .setBigContentTitle(mNotificationEntity.getTitle())
                            .setSummaryText(mNotificationEntity.getDescription()))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent)
                    .setTicker(mNotificationEntity.getTitle())
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        } else {

            // Below Android 8.0 there are no channels, so importance is set per notification with
            // PRIORITY_HIGH instead.
            builder = new NotificationCompat.Builder(this);
            Intent intent = new Intent(this, StartGameActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);


            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

            builder.setContentTitle(mNotificationEntity.getTitle())
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentText(mNotificationEntity.getDescription())
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                            .bigPicture(image)
                            .setBigContentTitle(mNotificationEntity.getTitle())
                            .setSummaryText(mNotificationEntity.getDescription()))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent)
                    .setTicker(mNotificationEntity.getTitle())
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setPriority(Notification.PRIORITY_HIGH);
        }
        Notification notification;
        notification = builder.build();
        // The fixed id 1002 makes each new notification replace the previous one rather than add
        // another.
        notifManager.notify(1002, notification);
    }

    /**
     * Returns null on any failure: a malformed or null URL, a network error, or data BitmapFactory
     * cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private void insertNotificationDB(NotificationEntity mNotificationEntity) {
        Log.e(TAG, "insertNotificationDB  ");
        NotificationTask mNotificationTask = new NotificationTask(this);
        // Passes the service as the Context; NotificationTask builds its DatabaseUtil from it on
        // the background thread.
        mNotificationTask.execute(mNotificationEntity);
    }


}

/*
 * Stand-in for Firebase Cloud Messaging's service, written for this project (see README.md,
 * stubs/). The real library needs the maker's Firebase project and Google's servers, which
 * no machine here reaches. Start the subclass with an intent whose extras are the message's
 * data map, the way FCM delivers a data message; onMessageReceived then runs off the main
 * thread, as it does under FCM.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        final RemoteMessage message = new RemoteMessage(extras != null ? extras : new Bundle());
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(message);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

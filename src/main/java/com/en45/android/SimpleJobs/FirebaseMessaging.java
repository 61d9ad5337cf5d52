package com.en45.android.SimpleJobs;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessaging extends FirebaseMessagingService {


    /**
     * A new registration token needs nothing beyond the default handling.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}

package com.en45.android.SimpleJobs;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessaging extends FirebaseMessagingService {


    /**
     * Defers entirely to the superclass and adds no behaviour.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}

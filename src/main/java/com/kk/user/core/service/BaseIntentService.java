/*
 * Gives an IntentService base whose onHandleIntent ignores every intent and whose onCreate adds
 * nothing, so any work must come from an override. The name is passed on as the worker thread
 * name.
 */
package com.kk.user.core.service;

import android.app.IntentService;
import android.content.Intent;

public class BaseIntentService extends IntentService {
    public static final String TAG = "BaseIntentService";

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

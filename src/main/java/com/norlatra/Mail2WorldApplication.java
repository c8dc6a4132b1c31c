package com.norlatra;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application class, named in the manifest. Keeps the application context for the
 * helpers that have none of their own.
 */
public class Mail2WorldApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}

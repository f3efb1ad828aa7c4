/*
 * Keeps the application context and an ad view in static fields so any class can reach them. On
 * start it installs CrashHandler as the default handler for uncaught exceptions.
 */
package com.tordazo.name;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.google.ads.AdView;

public class App extends Application {

    private static Context context;
    private static AdView adView;

    public static Context getContext() {
        return context;
    }

    public static void setAdView(AdView view) {
        adView = view;
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static AdView getAdView() {
        return adView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getContext returns null, and showToast gets a null context, if
        // either is used before the application starts.
        context = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

}

/*
 * On an uncaught exception, logs it, asks the alarm service to open ErrorActivity half a second
 * later, and then ends the process, so the user lands on the error screen.
 */
package com.tordazo.name;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tordazo.name.activities.ErrorActivity;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    final App app;

    CrashHandler(App app) {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Log.e("NameApp", "ERROR", ex);
        AlarmManager alarmMgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(App.getContext(), ErrorActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        PendingIntent pending = PendingIntent.getActivity(App.getContext(), 0, intent, 0);
        long triggerAtTime = System.currentTimeMillis() + 500;
        // The alarm must be set before System.exit because nothing in this process runs after the
        // exit; RTC counts in wall-clock time and does not wake a sleeping device.
        alarmMgr.set(AlarmManager.RTC, triggerAtTime, pending);
        System.exit(0);
    }


}

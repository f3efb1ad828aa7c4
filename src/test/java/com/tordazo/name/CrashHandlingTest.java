/*
 * Checks the crash path. An uncaught exception must make the app's handler schedule ErrorActivity
 * with AlarmManager and call System.exit. The error screen's own button must then exit too.
 */
package com.tordazo.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;

import com.tordazo.name.activities.ErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class CrashHandlingTest extends AppTestSupport {

    @Test
    public void uncaughtExceptionSchedulesTheErrorScreenAndEndsTheProcess() {
        // A separate thread lets the exception reach the default uncaught-exception handler
        // instead of failing the test thread.
        final Thread failing = new Thread(() -> {
            throw new IllegalStateException("test crash");
        });
        // join waits until the handler has run on the worker. There the stopped exit throws and
        // ends that thread, while exits still reports the attempt.
        assertTrue(exits(() -> {
            failing.start();
            try {
                failing.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }));
        final AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent is unwrapped through its shadow to reach the saved intent's
        // target component.
        final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Only the alarm type and target are checked, not the trigger time.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(ErrorActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void errorScreenShowsItsDialogWhoseButtonEndsTheProcess() {
        // Built directly rather than through open, as the alarm would start it with no screen
        // before it.
        Robolectric.buildActivity(ErrorActivity.class).setup();
        assertTrue(latestDialog().isShowing());
        assertEquals(string(R.string.error_title), dialogTitle());
        // The positive button is the exit button, and clicking it must call System.exit.
        assertTrue(exits(() -> clickButton(DialogInterface.BUTTON_POSITIVE)));
    }
}

/*
 * Base class for Robolectric tests that open screens one at a time, drain the main looper, then
 * inspect dialogs, started intents and view text. Static state links the calls. open remembers the
 * last screen so the next open can pause it. resetSharedAdView clears that screen and the app's ad
 * view before each test. exits swaps the JVM security manager to observe System.exit. Every helper
 * reads through Robolectric shadows, so these helpers work only under the Robolectric runner.
 */
package com.tordazo.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;

/**
 * Shared steps of the tests that drive the app's activities under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Written inside checkExit, which may run on another thread, as in the crash test where a
     * worker thread exits; volatile makes the write visible to the test thread.
     */
    private static volatile boolean exitCalled;

    /**
     * Last controller returned by open. It is static so both open overloads and the per-test reset
     * share it.
     */
    private static ActivityController<? extends Activity> shown;

    /**
     * The app keeps its one ad view in a static field; each test starts as a new process would.
     */
    @Before
    public void resetSharedAdView() {
        // Dropping the ad view a previous test's screens left means the first screen set up in
        // this test gets a new one.
        App.setAdView(null);
        // Without this, the first open of a test would pause a controller left over from the
        // previous test.
        shown = null;
    }

    /** Opens a screen as the user would: the screen shown before it pauses first. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Pausing first mirrors the platform order, so whatever a screen gives up in onPause is
        // free when the next one is set up. The previous screen is only paused, never stopped or
        // destroyed.
        if (shown != null) {
            shown.pause();
        }
        // setup drives create, start, post-create, resume and visible, so the views are laid out
        // when assertions run.
        final ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shown = controller;
        idle();
        return controller;
    }

    /**
     * Opens with a null intent and returns the activity itself rather than its controller.
     */
    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null).get();
    }

    /** Runs what the main looper has, the gallery and settings delays included. */
    protected static void idle() {
        // idleFor advances the looper clock by 300 ms and runs everything due by then. Work posted
        // with a longer delay would stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the action and tells whether it called System.exit, which is stopped, not performed. */
    protected static boolean exits(Runnable action) {
        // The current manager is saved so it can be put back in finally, even when the action
        // throws something else.
        final SecurityManager previous = System.getSecurityManager();
        exitCalled = false;
        // A bare SecurityManager checks the policy for every permission. Leaving checkPermission
        // empty lets all of them through, so only exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The flag is set before throwing, so the exit is recorded even if the exception
                // is raised on another thread or swallowed there.
                exitCalled = true;
                throw new SecurityException("System.exit(" + status + ") stopped by the test");
            }
        });
        try {
            action.run();
        } catch (SecurityException stopped) {
            // the exit, stopped
        } finally {
            System.setSecurityManager(previous);
        }
        // Reports the flag, not whether an exception reached this method. An exit on a worker
        // thread throws in that thread but still counts here.
        return exitCalled;
    }

    /** The texts of a group's text views, one a line. */
    protected static String texts(View view) {
        final StringBuilder out = new StringBuilder();
        // Depth-first walk. A TextView (buttons included) adds its text and a newline and is not
        // descended into. Any other non-group view adds nothing. For example, a row holding an
        // icon and one text "Анна" gives "Анна\n".
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * The most recent AlertDialog Robolectric saw shown, or null when none was shown in this test;
     * the details check in NamesTest relies on that null.
     */
    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogTitle() {
        // String.valueOf turns a null title into the text "null" instead of failing.
        return String.valueOf(shadowOf(latestDialog()).getTitle());
    }

    protected static void clickButton(int which) {
        // The button is looked up on the latest dialog only. The idle that follows lets the
        // click's posted work, such as the dismissal or a started activity, finish before
        // assertions.
        latestDialog().getButton(which).performClick();
        idle();
    }

    /**
     * The asking action shows a dialog with the given title whose store button opens the store
     * page of the package, and whose cancel button closes it, starting nothing.
     */
    protected static void assertOffersStorePage(Runnable ask, int title, String packageName) {
        // The ask runs twice because the positive click closes the first dialog. The first
        // nextStarted consumes the store intent, so the final null proves the cancel path started
        // nothing.
        ask.run();
        assertEquals(string(title), dialogTitle());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + packageName, nextStarted().getDataString());
        ask.run();
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertNull(nextStarted());
    }

    /** The next activity that the app started, from any context. */
    protected static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

/*
 * Resolves the launcher activity by querying the package manager for MAIN/LAUNCHER activities in
 * this package. It then sets that activity up with the same intent, lets posted work run for one
 * second of looper time, and prints the content view tree. The tree is printed depth first, one
 * line per view.
 */
package com.tordazo.name;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric and
 * prints what its screen shows. Surefire runs it only when named: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        // The resolved component is set on the intent, so the activity receives an explicit launch
        // intent naming itself.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        final Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Lets work posted with delays of up to a second run before the tree is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Started " + launcher.activityInfo.name);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // App resource ids have 0x7f as their top byte, so only they get an entry name. For
        // example, 0x7f0a0012 >>> 24 is 0x7f, while View.NO_ID (-1) gives 0xff and prints no id.
        final String id = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        final String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        final String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        // Each line has the indent, simple class name, " #id" when known, quoted text for
        // TextViews, and " (hidden)" for INVISIBLE or GONE. Children are indented two more spaces.
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

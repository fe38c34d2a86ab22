/*
 * Walks the app's start-up chain in Robolectric. It begins with the launcher intent from the
 * package manager and follows each activity the previous one started, printing each class and
 * whether it is finishing.
 */
package com.galvolix.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: the manifest's launcher activity, then each activity that it
 * asks the host to open. Run with the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Makes at most three hops, and a null intent ends the walk early when an activity starts
        // nothing.
        for (int i = 0; intent != null && i < 3; i++) {
            // asSubclass throws ClassCastException if the named component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work the activity posts at start, so any activity it opens is recorded
            // before the next lookup.
            ShadowLooper.idleMainLooper();
            System.out.println("started " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }
}

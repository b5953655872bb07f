/*
 * Resolves the launch intent from the package manager instead of naming an activity, so it follows
 * whichever activity the manifest marks as the entry point. It prints that screen's title and each
 * tab label to standard output. It asserts nothing and fails only if the lookup or the launch
 * throws.
 */
package com.skt.techDownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device's launcher would, with Robolectric as the Android host: the
 * manifest's MAIN/LAUNCHER activity, and prints what its screen shows. Not part of the test suite;
 * run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException at once if the launcher component is not an
        // Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println("Started " + main.getSimpleName() + ": " + activity.getTitle());
        // Assumes the started screen has the tabsgallery TabLayout; with any other layout tabs is
        // null and the loop throws.
        TabLayout tabs = activity.findViewById(R.id.tabsgallery);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText());
        }
    }
}

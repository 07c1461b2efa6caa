/*
 * Drives the app's start under Robolectric by building each activity from its intent instead of
 * letting the framework launch it. The test opens the launch intent, advances the main looper,
 * takes the intent the splash started and opens it. It then prints the resulting activity, the
 * fragment in R.id.container and the visible buttons, found by walking the view tree.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, with Robolectric as the host: opens the launcher activity that the manifest names,
 * lets the splash's 3 s pass, opens the activity that the splash asked for and prints what is on
 * screen. Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Runs main-looper tasks posted for up to 3 s; a start posted any later leaves no next
        // intent, and open then fails on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity next = open(shadowOf(splash).getNextStartedActivity());
        // Runs work the new activity posted during setup, so the printout reflects it.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity: " + next.getClass().getSimpleName());
        if (next instanceof FragmentActivity) {
            System.out.println("Fragment: " + ((FragmentActivity) next).getSupportFragmentManager()
                    .findFragmentById(R.id.container).getClass().getSimpleName());
        }
        printButtons(next.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist for printing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printButtons(View view) {
        // isShown() is false when the button or any ancestor is hidden, so such buttons are
        // skipped.
        if (view instanceof Button && view.isShown()) {
            Button button = (Button) view;
            System.out.println("Button: " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Robolectric checks of the launch screens. The splash timer must open MainActivity three seconds
 * after start and must not fire while the app is stopped. The SelectKeyboard screen must use its
 * bundled font, start the expected intents from its buttons, and keep running when the exit dialog
 * is refused.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.LanraNor.iphone5sios7keyboardFree.ui.MainActivity;
import com.LanraNor.iphone5sios7keyboardFree.ui.SplashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * ShadowPicker from SetupTest is installed so that the default-keyboard button's picker request
 * can be seen through ShadowPicker.shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupTest.ShadowPicker.class)
public class LaunchTest {

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() {
        SplashPage splash = Robolectric.setupActivity(SplashPage.class);
        // 2900 ms is just short of three seconds, so nothing may have started yet. The next 100 ms
        // reaches 3000 ms, when the MainActivity start must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsWhileTheAppIsLeft() {
        ActivityController<SplashPage> controller = Robolectric.buildActivity(SplashPage.class).setup();
        // Three full seconds pass while the activity is stopped without any start. After it comes
        // back, the start is expected only after idling again.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectKeyboardButtonsAndExitDialog() {
        SelectKeyboard activity = Robolectric.setupActivity(SelectKeyboard.class);
        Button enable = activity.findViewById(R.id.enable);
        // The button's typeface must come from the Cooljazz.ttf asset; only the end of the font
        // path is compared.
        assertTrue(shadowOf(enable.getTypeface()).getFontDescription().getFamilyName().endsWith("Cooljazz.ttf"));

        enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The static flag keeps its value from earlier tests in the same run, so it is cleared
        // before the click it must detect.
        SetupTest.ShadowPicker.shown = false;
        activity.findViewById(R.id.defaultkeynoard).performClick();
        assertTrue(SetupTest.ShadowPicker.shown);
        activity.findViewById(R.id.more).performClick();
        assertEquals(activity.moreApps, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.rateing, rate.getDataString());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage());
        // The negative button must only close the dialog. The idle runs the posted dismissal
        // before the dialog and activity state are checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}

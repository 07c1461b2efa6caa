/*
 * Robolectric checks of the setup screen, EnableFragment, for three keyboard states: not enabled,
 * enabled but not current, and both, the last leading to SettingsFragment. keyboard() fakes the
 * system state before the activity starts, because the screen reads it when shown and again on
 * window focus. It sets the enabled input-method list on the shadowed InputMethodManager and the
 * secure default-input-method setting. screen() idles the main looper so pending fragment
 * transactions finish before the container is read.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.LanraNor.iphone5sios7keyboardFree.ui.EnableFragment;
import com.LanraNor.iphone5sios7keyboardFree.ui.MainActivity;
import com.LanraNor.iphone5sios7keyboardFree.ui.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupTest.ShadowPicker.class)
public class SetupTest {

    /** Records that the input method picker was asked for, which Robolectric does not. */
    @Implements(InputMethodManager.class)
    public static class ShadowPicker extends ShadowInputMethodManager {
        /**
         * The field is static so tests can read it, whichever shadow instance Robolectric made.
         * Tests reset it before the click they check.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    /** Sets the keyboard's state as the system's input method settings would. */
    static void keyboard(boolean enabled, boolean current) {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ComponentName keyboard = new ComponentName(context, SoftKeyboard.class);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(
                new InputMethodInfo(keyboard.getPackageName(), keyboard.getClassName(), "Keyboard", null))
                : Collections.<InputMethodInfo>emptyList());
        // Current means the setting holds this service's flattened component name. Any other
        // package's name counts as some other keyboard being current.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                current ? keyboard.flattenToShortString() : "other.ime/.Keyboard");
    }

    static Fragment screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The controller is built but not set up: start() sets the keyboard state first. Tests keep
     * the controller so they can send focus changes later.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start(boolean enabled, boolean current) {
        keyboard(enabled, current);
        return controller.setup().get();
    }

    @Test
    public void notEnabled() {
        MainActivity activity = start(false, false);
        assertTrue(screen(activity) instanceof EnableFragment);
        assertTrue(activity.findViewById(R.id.btnEnable).isEnabled());
        assertFalse(activity.findViewById(R.id.btnSwitch).isEnabled());
        // The setup screen hides the action bar; the settings screen shows it again.
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void enableOpensSettingsOrToasts() {
        MainActivity activity = start(false, false);
        View enable = activity.findViewById(R.id.btnEnable);
        enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // With checkActivities(true), starting an intent that no activity resolves throws, as on a
        // device without these settings. The second tap must therefore fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        enable.performClick();
        assertEquals(activity.getString(R.string.input_method_settings_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enabledNotCurrentSwitches() {
        MainActivity activity = start(true, false);
        assertFalse(activity.findViewById(R.id.btnEnable).isEnabled());
        View switchButton = activity.findViewById(R.id.btnSwitch);
        assertTrue(switchButton.isEnabled());
        ShadowPicker.shown = false;
        switchButton.performClick();
        assertTrue(ShadowPicker.shown);
    }

    @Test
    public void privacyOpensOnlyWithBrowser() {
        MainActivity activity = start(false, false);
        View privacy = activity.findViewById(R.id.btnPrivacy);
        privacy.performClick();
        // With no app resolving ACTION_VIEW the tap starts nothing. Once a browser is registered
        // for that Uri, the same tap opens it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        privacy.performClick();
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void leavesForSettingsWhenFocusComesBack() {
        MainActivity activity = start(false, false);
        // The state changes while the activity runs, as when the user returns from system
        // settings. Regaining focus makes the setup screen recheck and hand over to settings with
        // no back-stack entry, so back cannot return to setup.
        keyboard(true, true);
        controller.windowFocusChanged(true);
        assertTrue(screen(activity) instanceof SettingsFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}

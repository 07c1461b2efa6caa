/*
 * Robolectric checks of the SoftKeyboard service. The view built in onStartInputView must take its
 * background and key drawable from the stored theme, for a pager theme and for the custom theme.
 * Key presses must reach a real EditText through its InputConnection. show() rebuilds the view on
 * each call, so a preference changed between calls is picked up.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.LanraNor.iphone5sios7keyboardFree.model.Theme;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh service.
     */
    private final SoftKeyboard service = Robolectric.setupService(SoftKeyboard.class);

    private KeyboardView show() {
        service.onStartInputView(new EditorInfo(), false);
        return service.getWindow().findViewById(R.id.keyboard);
    }

    private static int keyBackground(KeyboardView view) {
        // KeyboardView does not expose its key drawable, so the private mKeyBackground field is
        // read by reflection. Its resource id shows which layout was inflated.
        return shadowOf((Drawable) ReflectionHelpers.getField(view, "mKeyBackground")).getCreatedFromResId();
    }

    @Test
    public void showsStoredPagerTheme() {
        ArrayList<Theme> themes = new ArrayList<>();
        Theme.initializeTheme(themes);
        // The expected key_white belongs to theme 5's layout; another index may need a different
        // expected drawable.
        Theme theme = themes.get(5);
        SharedPrefUtils.getInstance().setSelectedTheme(service, theme.themeIcon);
        KeyboardView view = show();
        assertEquals(theme.background, shadowOf(view.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.key_white, keyBackground(view));
    }

    @Test
    public void showsCustomThemeWithStoredImageAndKeyColour() throws Exception {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance();
        prefs.setThemeBG(service, SettingsTest.image(40, 30, ExifInterface.ORIENTATION_NORMAL));
        prefs.setSelectedTheme(service, Theme.customThemeIcon);
        // The key colour is false by default, which picks keyboard_black_alpha_keys and
        // key_black_alpha. Setting it true picks keyboard_black and key_white.
        assertEquals(R.drawable.key_black_alpha, keyBackground(show()));
        prefs.setKeyColor(service, true);
        KeyboardView view = show();
        assertEquals(R.drawable.key_white, keyBackground(view));
        // A width of 40 shows the stored image, unrotated, became the view's background.
        assertEquals(40, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void typesIntoField() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputConnection ic = field.onCreateInputConnection(new EditorInfo());
        // doStartInput is not public, so it is called by reflection. That attaches the field's
        // InputConnection, which getCurrentInputConnection then returns for onKey to commit into.
        ReflectionHelpers.callInstanceMethod(service, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, new EditorInfo()),
                ClassParameter.from(boolean.class, false));
        KeyboardView view = show();
        for (String label : new String[]{"h", "i", "Shift", "a"}) {
            // Shift affects only the later "a", giving "hiA". Del then removes one character
            // before the cursor and space adds one, giving "hi ".
            press(view, label);
        }
        assertEquals("hiA", field.getText().toString());
        press(view, "Del");
        press(view, "space");
        assertEquals("hi ", field.getText().toString());
    }

    private void press(KeyboardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                service.onKey(key.codes[0], key.codes);
                return;
            }
        }
        // A label not found in the keyboard's keys fails the test and names that label.
        throw new AssertionError(label);
    }
}

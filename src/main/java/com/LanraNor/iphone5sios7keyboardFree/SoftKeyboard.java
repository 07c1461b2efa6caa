package com.LanraNor.iphone5sios7keyboardFree;

import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.LanraNor.iphone5sios7keyboardFree.model.Theme;
import com.LanraNor.iphone5sios7keyboardFree.utility.ImageUtility;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;

import java.util.ArrayList;

/**
 * The keyboard: one QWERTY page in the look of the theme stored by the settings screen.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    private static final int KEYCODE_ENTER = 10;

    private KeyboardView keyboardView;
    private Keyboard keyboard;

    private View createKeyboardView() {
        Theme theme = storedTheme();
        keyboardView = (KeyboardView) getLayoutInflater().inflate(theme.keyboardLayout, null);
        if (theme.backgroudUrl != null) {
            keyboardView.setBackground(new BitmapDrawable(getResources(),
                    ImageUtility.getInstance().checkExifAndManageRotation(theme.backgroudUrl)));
        } else {
            keyboardView.setBackgroundResource(theme.background);
        }
        keyboard = new Keyboard(this, R.xml.qwerty);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    /**
     * The view is built here rather than in onCreateInputView, which would build it a second time
     * on the first show: the look is read again each time the keyboard is shown, so a theme chosen
     * in settings shows the next time it opens.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        setInputView(createKeyboardView());
    }

    /**
     * The theme whose icon id is stored as the selected theme, the first one when none is. The
     * custom theme is built from the stored background image and key colour.
     */
    private Theme storedTheme() {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance();
        int selected = prefs.getSelectedTheme(this);
        if (selected == Theme.customThemeIcon) {
            boolean isBlack = prefs.getKeyColor(this);
            return new Theme(Theme.customThemeIcon,
                    isBlack ? R.layout.keyboard_black : R.layout.keyboard_black_alpha_keys,
                    R.drawable.bg_white, prefs.getThemeBG(this), isBlack);
        }
        ArrayList<Theme> themes = new ArrayList<>();
        Theme.initializeTheme(themes);
        for (Theme theme : themes) {
            if (theme.themeIcon == selected) {
                return theme;
            }
        }
        return themes.get(0);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                keyboard.setShifted(!keyboard.isShifted());
                keyboardView.invalidateAllKeys();
                break;
            case KEYCODE_ENTER:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                String text = String.valueOf((char) primaryCode);
                ic.commitText(keyboard.isShifted() ? text.toUpperCase() : text, 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}

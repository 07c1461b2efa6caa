package com.LanraNor.iphone5sios7keyboardFree.inputmethodcommon;

import android.graphics.drawable.Drawable;

/**
 * Sets the titles and icon of the input method settings category and the subtype enabler.
 */
public interface InputMethodSettingsInterface {
    /**
     * Each title and the icon can be given either as a resource id or as a direct value.
     */
    public void setInputMethodSettingsCategoryTitle(int resId);

    public void setInputMethodSettingsCategoryTitle(CharSequence title);

    public void setSubtypeEnablerTitle(int resId);

    public void setSubtypeEnablerTitle(CharSequence title);

    public void setSubtypeEnablerIcon(int resId);

    public void setSubtypeEnablerIcon(Drawable drawable);
}

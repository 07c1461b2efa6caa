/*
 * Describes one keyboard theme as Android resource ids: a preview icon, a keyboard layout, a
 * background drawable, and either a background image id or a background URL, plus a flag for black
 * icons. initializeTheme fills a list supplied by the caller with the built-in themes in a fixed
 * order. ThemePagerAdapter shows whatever list it is given by position, so the order of that list
 * is the order in which the previews appear.
 */
package com.LanraNor.iphone5sios7keyboardFree.model;

import com.LanraNor.iphone5sios7keyboardFree.R;

import java.util.ArrayList;

public class Theme {
    /**
     * Resource id of an icon kept apart from the built-in list, which uses only theme_icon23
     * through theme_icon45.
     */
    public static final int customThemeIcon = R.mipmap.theme_icon0;
    /**
     * This id also identifies the theme. ThemePagerAdapter compares it with the saved selected
     * theme to decide which preview to highlight.
     */
    public int themeIcon;
    public int keyboardLayout;
    public int background;
    public int bgRes;
    public boolean blackIcons;
    /**
     * Set only by the second constructor; it stays null for themes built with a resource
     * background.
     */
    public String backgroudUrl;

    /**
     * The resource-background form; backgroudUrl is left null.
     */
    public Theme(int themeIcon, int keyboardLayout, int bgRes, int background, boolean blackIcons) {
        this.themeIcon = themeIcon;
        this.keyboardLayout = keyboardLayout;
        this.bgRes = bgRes;
        this.background = background;
        this.blackIcons = blackIcons;
    }

    /**
     * The URL-background form; the background field keeps its default of 0 here.
     */
    public Theme(int themeIcon, int keyboardLayout, int bgRes, String backgroudUrl, boolean blackIcons) {
        this.themeIcon = themeIcon;
        this.keyboardLayout = keyboardLayout;
        this.bgRes = bgRes;
        this.blackIcons = blackIcons;
        this.backgroudUrl = backgroudUrl;
    }

    /**
     * Appends 23 themes without clearing the list first, so calling it twice on the same list
     * gives every theme twice. Every entry uses bg_white as bgRes. Three entries (theme_icon24,
     * theme_icon40 and theme_icon44) pair keyboard_black with blackIcons true. All the others pair
     * keyboard_black_alpha_keys with false.
     */
    public static void initializeTheme(ArrayList<Theme> themes) {
        themes.add(new Theme(R.mipmap.theme_icon23, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme26, false));
        themes.add(new Theme(R.mipmap.theme_icon28, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme27, false));
        themes.add(new Theme(R.mipmap.theme_icon25, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme28, false));
        themes.add(new Theme(R.mipmap.theme_icon26, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme29, false));
        themes.add(new Theme(R.mipmap.theme_icon27, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme32, false));
        themes.add(new Theme(R.mipmap.theme_icon24, R.layout.keyboard_black, R.drawable.bg_white,R.mipmap.theme33, true));
        themes.add(new Theme(R.mipmap.theme_icon29, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme34, false));
        themes.add(new Theme(R.mipmap.theme_icon30, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme35, false));
        themes.add(new Theme(R.mipmap.theme_icon31, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme36, false));
        themes.add(new Theme(R.mipmap.theme_icon32, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme37, false));
        themes.add(new Theme(R.mipmap.theme_icon33, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme39, false));
        themes.add(new Theme(R.mipmap.theme_icon34, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme40, false));
        themes.add(new Theme(R.mipmap.theme_icon35, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme41, false));
        themes.add(new Theme(R.mipmap.theme_icon36, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme42, false));
        themes.add(new Theme(R.mipmap.theme_icon37, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme43, false));
        themes.add(new Theme(R.mipmap.theme_icon38, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme44, false));
        themes.add(new Theme(R.mipmap.theme_icon39, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme45, false));
        themes.add(new Theme(R.mipmap.theme_icon40, R.layout.keyboard_black, R.drawable.bg_white,R.mipmap.theme47, true));
        themes.add(new Theme(R.mipmap.theme_icon41, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme48, false));
        themes.add(new Theme(R.mipmap.theme_icon42, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme49, false));
        themes.add(new Theme(R.mipmap.theme_icon43, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme50, false));
        themes.add(new Theme(R.mipmap.theme_icon44, R.layout.keyboard_black, R.drawable.bg_white,R.mipmap.theme51, true));
        themes.add(new Theme(R.mipmap.theme_icon45, R.layout.keyboard_black_alpha_keys, R.drawable.bg_white,R.mipmap.theme52, false));

    }
}

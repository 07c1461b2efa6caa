/*
 * Supplies a ViewPager with one centred TextView for each string resource in PAGES. Pages are
 * built when the pager asks for them, added to its container, and removed again when the pager
 * drops them.
 */
package com.LanraNor.iphone5sios7keyboardFree.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LanraNor.iphone5sios7keyboardFree.R;

/**
 * Welcome pages of the setup screen, one text for each setup step.
 */
public class WelcomePagerAdapter extends PagerAdapter {
    /**
     * The array order is the page order, and getCount reads its length, so adding a string
     * resource adds a page.
     */
    private static final int[] PAGES = {R.string.welcome_enable, R.string.welcome_switch};
    private Context mContext;

    public WelcomePagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(PAGES[position]);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

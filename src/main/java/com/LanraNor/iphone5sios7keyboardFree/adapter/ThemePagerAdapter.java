/*
 * Shows one theme preview per ViewPager page and lets the user pick a theme by tapping its
 * preview. Each page inflates an image of the theme's icon, tilts it and enlarges it, and darkens
 * the background of the page whose icon id matches the theme saved in SharedPrefUtils. The
 * selectedImageView field holds the one highlighted view. A tap clears that highlight, highlights
 * the tapped image and hands its Theme to the ICallBack.
 */
package com.LanraNor.iphone5sios7keyboardFree.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.LanraNor.iphone5sios7keyboardFree.model.Theme;
import com.LanraNor.iphone5sios7keyboardFree.utility.ICallBack;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class ThemePagerAdapter extends PagerAdapter implements IconPagerAdapter {
    /**
     * The preview that is highlighted now; it stays null until a page matches the saved theme or
     * is tapped.
     */
    private ImageView selectedImageView;
    private ArrayList<Theme> themes;
    private ArrayList<Layout> layouts;
    private Context mContext;
    private ICallBack itemClick;

    public ThemePagerAdapter(Context context, ArrayList<Theme> themes, ICallBack itemClick) {
        this.mContext = context;
        this.themes = themes;
        this.itemClick = itemClick;
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every index, so the page indicator gets no icon resource.
        return 0;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a plain identity check
        // pairs each key with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Theme theme = themes.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_image_view, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setImageResource(theme.themeIcon);
        imageView.setRotation(-20);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setScaleX(1.85f);
        imageView.setScaleY(1.85f);

        // The saved selection is a theme icon resource id, so the icon id also serves as the
        // theme's key.
        if (theme.themeIcon == SharedPrefUtils.getInstance().getSelectedTheme(mContext)) {
            imageView.setBackgroundResource(R.color.black_alpha);
            selectedImageView = imageView;
        } else {
            imageView.setBackgroundResource(0);

        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old highlight is cleared first, so only one page looks selected at a time.
                if (selectedImageView != null)
                    selectedImageView.setBackgroundResource(0);
                selectedImageView = (ImageView) v;
                imageView.setBackgroundResource(R.color.black_alpha);
                itemClick.onComplete(theme);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

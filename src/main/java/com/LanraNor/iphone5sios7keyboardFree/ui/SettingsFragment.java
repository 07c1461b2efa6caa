/*
 * Backs the settings screen: it loads stored preferences into its views, writes them back as the
 * user changes controls, and offers a paged list of themes. All reads and writes go through the
 * shared SharedPrefUtils instance with the host activity as context. The pager's selection
 * callback and the enable button both store a theme and then recompute the button state. Tapping
 * the background row calls into MainActivity, and a picked image that comes back in
 * onActivityResult is sent on to CropImageFragment.
 */
package com.LanraNor.iphone5sios7keyboardFree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.LanraNor.iphone5sios7keyboardFree.adapter.ThemePagerAdapter;
import com.LanraNor.iphone5sios7keyboardFree.baseclass.BaseActivity;
import com.LanraNor.iphone5sios7keyboardFree.model.Theme;
import com.LanraNor.iphone5sios7keyboardFree.utility.ICallBack;
import com.LanraNor.iphone5sios7keyboardFree.utility.ImageUtility;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {

    private RelativeLayout rlBg, rlColor;
    private Button btnEnable;
    private ImageView ivBg;
    private SwitchCompat switchEnable;
    private View viewColor;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    /**
     * Filled once in onCreate, which must run before onViewCreated hands this list to the pager
     * adapter.
     */
    private ArrayList<Theme> themes;
    private ImageUtility imageUtility;
    private View pagerCont;
    private View overlayPager;
    private View overlayCustom;

    private SharedPrefUtils sharedPrefUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPrefUtils = SharedPrefUtils.getInstance();
        imageUtility = ImageUtility.getInstance();

        themes = new ArrayList<>();
        Theme.initializeTheme(themes);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
        rlColor = (RelativeLayout) view.findViewById(R.id.rlColor);

        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        viewColor = view.findViewById(R.id.viewColor);
        switchEnable = (SwitchCompat) view.findViewById(R.id.switchEnable);

        btnEnable = (Button) view.findViewById(R.id.btnEnable);
        pagerCont = view.findViewById(R.id.pagerCont);
        overlayPager = view.findViewById(R.id.overlayPager);
        overlayCustom = view.findViewById(R.id.overlayCustom);

        //initialize pagerAdapter
        mPager = (ViewPager) view.findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(getActivity(), themes, themeSelectionCallback);
        mPager.setAdapter(pagerAdapter);
        mPager.setOffscreenPageLimit(1);
        mIndicator.setViewPager(mPager);
        mIndicator.setSnap(true);

        String url= sharedPrefUtils.getThemeBG(getActivity());
        if (url != null) {
            ivBg.setImageBitmap(imageUtility.checkExifAndManageRotation(url));
            // This enabled state is provisional, because manageView below calls
            // manageButtonEnable, which sets the button again from the selected theme.
            btnEnable.setEnabled(true);
        }

        boolean isBlack = sharedPrefUtils.getKeyColor(getActivity());
        if (isBlack) {
            viewColor.setBackgroundResource(R.drawable.circle_black);
        }else {
            viewColor.setBackgroundResource(R.drawable.circle_white);
        }

        rlBg.setOnClickListener(onClick);
        rlColor.setOnClickListener(onClick);
        btnEnable.setOnClickListener(onClick);

        boolean isCustomKeyboardEnabled = sharedPrefUtils.getCustomKeyboardEnable(getActivity());
        // The switch is set before its listener is attached, so restoring the stored value neither
        // writes it back nor runs manageView a second time.
        switchEnable.setChecked(isCustomKeyboardEnabled);

        manageView(isCustomKeyboardEnabled);
        switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPrefUtils.setCustomKeyboardEnable(getActivity(), isChecked);
                manageView(isChecked);
            }
        });

    }

    /**
     * Shows exactly one of the two overlays. With the switch on, overlayPager is visible and
     * overlayCustom is gone; with it off, the reverse. It then refreshes the button.
     */
    private void manageView(boolean isChecked) {
        if (isChecked) {
            overlayCustom.setVisibility(View.GONE);
            overlayPager.setVisibility(View.VISIBLE);
        }else {
            overlayCustom.setVisibility(View.VISIBLE);
            overlayPager.setVisibility(View.GONE);
        }

        manageButtonEnable();
    }


    /**
     * Sets the button's label and enabled state from stored preferences alone. If theme_icon0 is
     * the selected theme, the button reads enabled and is disabled; otherwise it reads enable and
     * can be tapped only when a background path is stored. On a fresh install getSelectedTheme
     * returns the default 0, which never equals a resource id, so the second branch runs and, with
     * no background, leaves the button disabled.
     */
    private void manageButtonEnable() {
        if (sharedPrefUtils.getSelectedTheme(getActivity()) == R.mipmap.theme_icon0) {
            btnEnable.setText(R.string.enabled);
            btnEnable.setEnabled(false);
        }else {
            btnEnable.setText(R.string.enable);

            if (sharedPrefUtils.getThemeBG(getActivity()) != null) {
                btnEnable.setEnabled(true);
            }else {
                btnEnable.setEnabled(false);
            }
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlBg:
                    // Casts the host to MainActivity, so this fragment works only inside that
                    // activity.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.checkPermission();
                    break;

                case R.id.rlColor:
                    // Flips the stored key colour and redraws the swatch to match, so black
                    // becomes white and white becomes black.
                    if (sharedPrefUtils.getKeyColor(getActivity())) {
                        viewColor.setBackgroundResource(R.drawable.circle_white);
                        sharedPrefUtils.setKeyColor(getActivity(), false);
                    }else {
                        viewColor.setBackgroundResource(R.drawable.circle_black);
                        sharedPrefUtils.setKeyColor(getActivity(), true);
                    }
                    break;

                case R.id.btnEnable:
                    // Marks theme_icon0 as selected, after which manageButtonEnable shows the
                    // label enabled and disables the button until another theme is picked.
                    sharedPrefUtils.setSelectedTheme(getActivity(), R.mipmap.theme_icon0);
                    manageButtonEnable();
                    break;
            }
        }
    };

    /**
     * Called by the pager adapter with the chosen item, which the cast requires to be a Theme; its
     * icon resource id is what gets stored as the selected theme.
     */
    private ICallBack themeSelectionCallback = new ICallBack() {
        @Override
        public void onComplete(Object object) {
            Theme theme = (Theme) object;
            sharedPrefUtils.setSelectedTheme(getContext(), theme.themeIcon);

            manageButtonEnable();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores every result other than a successful image pick for
        // MainActivity.REQUEST_PICK_IMAGE.
        if (requestCode != MainActivity.REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = imageUtility.selectedImage(getActivity(), data);

        // Passes the resolved path under the key url, and replaces this fragment with
        // CropImageFragment using this fragment's tag.
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        ((BaseActivity) getActivity()).replaceFragment(CropImageFragment.class.getName(), getTag(), bundle);
    }
}

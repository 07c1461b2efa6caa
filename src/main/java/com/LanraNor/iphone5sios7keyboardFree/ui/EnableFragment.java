/*
 * Walks the user through turning on this app's keyboard and then moves on to the settings screen.
 * onWindowFocusChanged checks two things in order: whether the keyboard is among the enabled input
 * methods, then whether it is the default. It enables only the button for the next step still
 * needed: Enable opens the system input method settings and Switch opens the input method picker.
 * When both checks pass, the fragment pops itself, asks BaseActivity to show SettingsFragment and
 * shows an interstitial ad if one has loaded. The action bar is hidden while this view exists and
 * shown again in onDestroyView.
 */
package com.LanraNor.iphone5sios7keyboardFree.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.LanraNor.iphone5sios7keyboardFree.SoftKeyboard;
import com.LanraNor.iphone5sios7keyboardFree.adapter.WelcomePagerAdapter;
import com.LanraNor.iphone5sios7keyboardFree.baseclass.BaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class EnableFragment extends Fragment {

    private Button btnEnable;
    private Button btnSwitch;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private TextView btnPrivacy;


    /**
     * Loaded when the view is created and shown only on the step that moves on to
     * SettingsFragment.
     */
    InterstitialAd interstitial;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivity) getActivity()).getSupportActionBar().hide();

        // Requires the host activity to be MainActivity, since the cast above fails otherwise; the
        // matching show() call is in onDestroyView.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_intra));
        interstitial.loadAd(new AdRequest.Builder().build());
        return inflater.inflate(R.layout.frag_enable, container, false);
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).getSupportActionBar().show();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnEnable = (Button) view.findViewById(R.id.btnEnable);
        btnSwitch = (Button) view.findViewById(R.id.btnSwitch);
        btnPrivacy = (TextView) view.findViewById(R.id.btnPrivacy);

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        mPager.setAdapter(new WelcomePagerAdapter(getActivity()));
        // Keeps one page on each side of the current page alive.
        mPager.setOffscreenPageLimit(1);
        mIndicator.setViewPager(mPager);

        btnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // startActivity throws if no activity handles the settings intent; the toast
                // reports this instead of letting the app crash.
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), R.string.input_method_settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });


        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The service lookup can return null, and in that case the tap does nothing.
                if (imm != null) {
                    imm.showInputMethodPicker();
                }
            }
        });

        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse("https://privacy.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // The link opens only if some activity can handle it; otherwise the tap is
                // ignored.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        // Sets the first button state here, once both buttons have been found.
        onWindowFocusChanged();
    }


    /**
     * Checks enabled before default, so Switch stays disabled until the keyboard appears among the
     * enabled input methods. In the last state both buttons are disabled while the screen is being
     * replaced.
     */
    public void onWindowFocusChanged() {
        if (!isKeyboardEnabled()) {
            btnEnable.setEnabled(true);
            btnSwitch.setEnabled(false);
        } else if (!isDefaultInputMethod()) {
            btnEnable.setEnabled(false);
            btnSwitch.setEnabled(true);
        } else {
            btnEnable.setEnabled(false);
            btnSwitch.setEnabled(false);
            // Pops this screen's back-stack entry before asking the activity to show
            // SettingsFragment.
            getFragmentManager().popBackStack();
            ((BaseActivity)getActivity()).replaceFragment(SettingsFragment.class.getName(), null, null);
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }


    private boolean isKeyboardEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodInfos = inputMethodManager.getEnabledInputMethodList();
        // Our keyboard counts as enabled when its id appears among the enabled input methods
        for (InputMethodInfo inputMethodInfo : inputMethodInfos) {
            // Matches the short component form, for example
            // "com.LanraNor.iphone5sios7keyboardFree/.SoftKeyboard", as a substring of each
            // enabled id, so an id that only contains this text also counts.
            if (inputMethodInfo.getId().contains(getActivity().getPackageName() + "/." + SoftKeyboard.class.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isDefaultInputMethod() {
        String id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // unflattenFromString accepts both the "pkg/.Cls" form and the full-class form, so the
        // stored id is compared as a component rather than as text.
        ComponentName defaultInputMethod = ComponentName.unflattenFromString(id);
        ComponentName myInputMethod = new ComponentName(getActivity(), SoftKeyboard.class);
        // ComponentName.equals compares the package and class names and returns false for null, so
        // an id that cannot be parsed gives false.
        return myInputMethod.equals(defaultInputMethod);
    }
}

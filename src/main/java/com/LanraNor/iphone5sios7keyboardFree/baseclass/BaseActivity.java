package com.LanraNor.iphone5sios7keyboardFree.baseclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.LanraNor.iphone5sios7keyboardFree.R;

/**
 * Activity with one fragment container, R.id.container, whose screens are swapped by class name.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Puts a new instance of className, with args, into the container under its class name. A
     * non-null tag names the back-stack entry, so back returns to the screen that was replaced;
     * with a null tag the replaced screen is gone for good.
     */
    public void replaceFragment(String className, String tag, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, className, args), className);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}

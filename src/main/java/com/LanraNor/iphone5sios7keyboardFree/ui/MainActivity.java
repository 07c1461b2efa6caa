/*
 * Starts on EnableFragment and passes window focus back to it, so the setup screen can recheck the
 * keyboard after the user returns from system screens. It also runs the background-image pick: a
 * permission check or request comes first, then a pick intent is started from the fragment in the
 * container, so that fragment receives the result under REQUEST_PICK_IMAGE.
 */
package com.LanraNor.iphone5sios7keyboardFree.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.LanraNor.iphone5sios7keyboardFree.baseclass.BaseActivity;

/**
 * Hosts the setup screen (EnableFragment) first, then the settings screens.
 */
public class MainActivity extends BaseActivity {

    private static final int REQUEST_READ_IMAGES = 1;
    static final int REQUEST_PICK_IMAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the restored screen stays. The null tag leaves
        // no back-stack entry for the setup screen.
        if (savedInstanceState == null) {
            replaceFragment(EnableFragment.class.getName(), null, null);
        }
    }

    /**
     * Back from the system's input method settings or picker: the setup screen reads the
     * keyboard's state again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Acts only when focus comes back and the setup screen on show has a view to update.
        if (hasFocus && fragment instanceof EnableFragment && fragment.getView() != null) {
            ((EnableFragment) fragment).onWindowFocusChanged();
        }
    }

    /**
     * Asks for the image read permission if needed, then opens an image picker whose result goes
     * to the fragment on screen.
     */
    public void checkPermission() {
        // From API 33 image access is granted through READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled. A denial simply opens no
        // picker, and tapping again asks again.
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The intent is started from the fragment rather than the activity, so the fragment's
        // onActivityResult gets the picked image. This needs a fragment in the container.
        getSupportFragmentManager().findFragmentById(R.id.container).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}

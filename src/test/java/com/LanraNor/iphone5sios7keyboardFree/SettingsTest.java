/*
 * Robolectric checks of the settings screen, which MainActivity shows once the keyboard is enabled
 * and current. They cover theme choice in the pager, the custom-keyboard switch, the key colour
 * toggle, the enable button, the pick, crop and save flow for a background, permission gating, and
 * EXIF rotation. Preferences are written through SharedPrefUtils before the activity starts, so
 * the screen reads them when it is created; after clicks they are read back. image() makes real
 * JPEG files with a chosen orientation, for this class and for SoftKeyboardTest.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.LanraNor.iphone5sios7keyboardFree.model.Theme;
import com.LanraNor.iphone5sios7keyboardFree.ui.CropImageFragment;
import com.LanraNor.iphone5sios7keyboardFree.ui.MainActivity;
import com.LanraNor.iphone5sios7keyboardFree.ui.SettingsFragment;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPrefUtils prefs = SharedPrefUtils.getInstance();
    private MainActivity activity;

    /** A JPEG of the given size in the app's files, turned by the given EXIF orientation. */
    static String image(int width, int height, int orientation) throws Exception {
        // The file name comes from the size, so two calls with the same size write to the same
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), width + "x" + height + ".jpg");
        // javax ImageIO writes the JPEG because these tests run on the JVM. ExifInterface then
        // adds the orientation tag to that file.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private MainActivity settings() {
        // Enabled and current makes MainActivity leave the setup screen. screen() idles the looper
        // first, so the fragment swap has run before the check.
        SetupTest.keyboard(true, true);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(SetupTest.screen(activity) instanceof SettingsFragment);
        return activity;
    }

    private Button enableButton() {
        return activity.findViewById(R.id.btnEnable);
    }

    @Test
    public void themeTapStoresIconAndMovesHighlight() {
        ArrayList<Theme> themes = new ArrayList<>();
        Theme.initializeTheme(themes);
        // Storing the first theme as selected puts the highlight on page 0 before any tap.
        prefs.setSelectedTheme(RuntimeEnvironment.getApplication(), themes.get(0).themeIcon);
        ViewPager pager = settings().findViewById(R.id.pager);
        ImageView first = pager.getChildAt(0).findViewById(R.id.img);
        ImageView second = pager.getChildAt(1).findViewById(R.id.img);
        assertEquals(themes.get(1).themeIcon, shadowOf(second.getDrawable()).getCreatedFromResId());
        // The highlight is the icon's background: only the selected theme's icon has one.
        assertTrue(first.getBackground() != null && second.getBackground() == null);

        second.performClick();
        assertEquals(themes.get(1).themeIcon, prefs.getSelectedTheme(activity));
        assertTrue(first.getBackground() == null && second.getBackground() != null);
    }

    @Test
    public void switchStoresStateAndSwapsOverlays() {
        settings();
        assertTrue(activity.findViewById(R.id.overlayCustom).isShown());
        // The click stores the switch state and swaps which of the two overlays is visible.
        activity.findViewById(R.id.switchEnable).performClick();
        assertTrue(prefs.getCustomKeyboardEnable(activity));
        assertFalse(activity.findViewById(R.id.overlayCustom).isShown());
        assertTrue(activity.findViewById(R.id.overlayPager).isShown());
    }

    @Test
    public void keyColourFlipsStoredValueAndCircle() {
        settings();
        // The key colour starts false. Each click flips the stored value: the first shows the
        // black circle and the second returns to the white one.
        activity.findViewById(R.id.rlColor).performClick();
        assertTrue(prefs.getKeyColor(activity));
        assertEquals(R.drawable.circle_black, shadowOf(activity.findViewById(R.id.viewColor).getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.rlColor).performClick();
        assertFalse(prefs.getKeyColor(activity));
        assertEquals(R.drawable.circle_white, shadowOf(activity.findViewById(R.id.viewColor).getBackground()).getCreatedFromResId());
    }

    @Test
    public void enableStoresCustomTheme() throws Exception {
        // A stored background lets the custom theme be enabled. After the click the button stores
        // customThemeIcon, shows the enabled label and turns itself off.
        prefs.setThemeBG(RuntimeEnvironment.getApplication(), image(40, 30, ExifInterface.ORIENTATION_NORMAL));
        settings();
        assertTrue(enableButton().isEnabled());
        enableButton().performClick();
        assertEquals(Theme.customThemeIcon, prefs.getSelectedTheme(activity));
        assertEquals(activity.getString(R.string.enabled), enableButton().getText().toString());
        assertFalse(enableButton().isEnabled());
    }

    @Test
    public void pickedImageIsCroppedAndKept() throws Exception {
        // READ_MEDIA_IMAGES is the permission checkPermission asks for at this test's SDK level,
        // as pickWaitsForPermission asserts. Granting it up front makes the tap open the picker
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        settings();
        assertFalse(enableButton().isEnabled());
        activity.findViewById(R.id.rlBg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick with no data must leave the settings screen where it is.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(SetupTest.screen(activity) instanceof SettingsFragment);
        activity.findViewById(R.id.rlBg).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();

        Uri picked = Uri.parse("content://media/external/images/media/1");
        // A content Uri backed by a registered stream sends selectedImage down its copy branch
        // rather than the file-path branch.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new FileInputStream(image(2000, 1000, ExifInterface.ORIENTATION_NORMAL)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(SetupTest.screen(activity) instanceof CropImageFragment);
        activity.findViewById(R.id.btnCrop).performClick();
        // Done stays hidden right after the crop tap and shows only after the looper idles, so the
        // crop finishes in posted work.
        assertFalse(activity.findViewById(R.id.btnDone).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnDone).isShown());
        activity.findViewById(R.id.btnDone).performClick();

        String saved = prefs.getThemeBG(activity);
        BufferedImage crop = ImageIO.read(new File(saved));
        // These sizes fix the crop output for a 2000 by 1000 source. The preview must show the
        // same 533-pixel width once back on settings.
        assertEquals(533, crop.getWidth());
        assertEquals(400, crop.getHeight());
        assertTrue(SetupTest.screen(activity) instanceof SettingsFragment);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivBg)).getDrawable()).getBitmap();
        assertEquals(533, shown.getWidth());
        assertTrue(enableButton().isEnabled());
    }

    @Test
    public void pickWaitsForPermission() {
        settings();
        // The button is tapped twice. A denied answer must open no picker, and a granted one must
        // open one. The closing checks expect exactly one pick, from the second round.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            activity.findViewById(R.id.rlBg).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
            // This drops anything the tap itself started, so only a pick caused by the permission
            // answer can remain.
            shadowOf(activity).getNextStartedActivityForResult();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        }
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void rotatedBackgroundShowsUpright() throws Exception {
        // A 40 by 30 image tagged ROTATE_90 must show 30 wide and 40 high, since the 90-degree
        // turn swaps width and height.
        prefs.setThemeBG(RuntimeEnvironment.getApplication(), image(40, 30, ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap shown = ((BitmapDrawable) ((ImageView) settings().findViewById(R.id.ivBg)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }
}

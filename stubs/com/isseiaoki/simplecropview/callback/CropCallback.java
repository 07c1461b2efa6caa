package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for SimpleCropView, which is not served: told how the crop view's crop ended.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}

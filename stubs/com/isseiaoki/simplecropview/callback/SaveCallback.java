package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Stand-in for SimpleCropView, which is not served: told how the crop view's save ended.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}

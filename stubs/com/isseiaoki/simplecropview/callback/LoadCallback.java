package com.isseiaoki.simplecropview.callback;

/**
 * Stand-in for SimpleCropView, which is not served: told how the crop view's load ended.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}

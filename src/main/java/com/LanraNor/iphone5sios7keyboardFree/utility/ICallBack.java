/*
 * Single-method callback that passes an untyped result back to its caller.
 */
package com.LanraNor.iphone5sios7keyboardFree.utility;

public interface ICallBack {
    void onComplete(Object object);
}

// Stand-in for the image load callback base class: adapts UIL's ImageLoadingListener to d/g/h.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import m7.b_2;

public class o20 implements ImageLoadingListener {
    /** Loaded. */
    public void d(View view, Bitmap loaded) {
    }

    /** Failed. */
    public void g(View view, b_2 failReason) {
    }

    /** Started. */
    public void h() {
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        h();
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        g(view, new b_2(failReason.getType()));
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loaded) {
        d(view, loaded);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }
}

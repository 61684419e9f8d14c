/*
 * Stand-in for the UMeng share SDK (an outside share service that can't run here; no registry
 * serves the SDK): the image a share carries, by URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

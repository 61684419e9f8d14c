/*
 * Stand-in for the UMeng share SDK (an outside share service that can't run here; no registry
 * serves the SDK): the share result callback. Called members only.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}

/*
 * Dislike-dialog listener that logs show, cancel and refuse events. It funnels the SDK's
 * three-argument selection callback into a two-argument hook for subclasses.
 */
package com.bytedance.novel.quavomex.commercialize.main;

import com.bytedance.novel.proguard.Logger;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public void onShow() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onShow");
    }

    @Override
    public void onCancel() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onCancel");
    }

    /**
     * Empty by default; the SDK's enforce flag is dropped before the call reaches this hook.
     */
    public void onSelected(int position, String value) {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        onSelected(position, value);
    }

    public void onRefuse() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onRefuse");
    }
}

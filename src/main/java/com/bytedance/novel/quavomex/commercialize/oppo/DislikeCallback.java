/*
 * Adapts the ad SDK's dislike dialog callback: a three-argument selection is forwarded to the
 * two-argument onSelected, which does nothing unless a subclass overrides it, while cancel, refuse
 * and show are only logged.
 */
package com.bytedance.novel.quavomex.commercialize.oppo;

import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.novel.proguard.Logger;

/**
 * 不喜欢弹窗回调：记录日志，并把三参数的选择事件转给两参数版本
 */
public class DislikeCallback implements TTVfDislike.DislikeInteractionCallback {
    //默认不处理，由子类覆写
    public void onSelected(int position, String value) {
    }

    /**
     * The enforce flag is dropped, so subclasses only need to override the two-argument form.
     */
    public void onSelected(int position, String value, boolean enforce) {
        onSelected(position, value);
    }

    public void onCancel() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onCancel");
    }

    public void onRefuse() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onRefuse");
    }

    public void onShow() {
        Logger.INSTANCE.info("AbsDislikeInteractionCallback", "onShow");
    }
}

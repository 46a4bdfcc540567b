/*
 * Wraps an SDK express ad as a NovelAdData for reader pages. render runs only while the state is
 * 0: it attaches the interaction listener and a dislike callback, asks the SDK to render and sets
 * state 1. The listener later sets state 2 on render success, and release destroys the SDK object
 * and sets state 4. A dislike selection marks the ad disliked, refreshes the reader view if it is
 * still reachable, then passes position and value on to onDislike. getAdType and isVideoAd derive
 * their answer from the same image-mode test.
 */
package com.bytedance.novel.quavomex.commercialize.oppo.page;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bytedance.novel.quavomex.commercialize.oppo.DislikeCallback;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.NovelAdData;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;

public final class OppoNativeExpressAd extends NovelAdData {
    
    private TTNtExpressObject expressAd;
    
    /**
     * Created once in the constructor; render attaches this same instance to the SDK object.
     */
    private final TTNtExpressObject.ExpressNtInteractionListener interactionListener;
    
    public OppoNativeExpressAd(TTNtExpressObject ad, String type, ReaderClient client) {
        super(type, client);
        this.expressAd = ad;
        interactionListener = new TTNtExpressObject.ExpressNtInteractionListener() {
            
            @Override
            public void onClicked(View view, int interactionType) {
                Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onAdClick link click");
            }
            
            @Override
            public void onShow(View view, int interactionType) {
                Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onAdShow");
            }
            
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onRenderSuccess ");
                // Only render success moves the state on; onRenderFail just logs and changes no
                // state.
                setState(2);
            }
            
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onRenderFail " + msg);
            }
        };
    }
    
    /**
     * Forwards to the given ad's onDislike; the dislike callback in render calls it with the outer
     * instance.
     */
    public static final void handleDislike(OppoNativeExpressAd oppoNativeExpressAd, int position, String value) {
        oppoNativeExpressAd.onDislike(position, value);
    }

    @Override
    public void render(Activity activity, ReaderClient client) {
        // Any other state, for example 1 after an earlier render, skips all setup and only logs.
        if (getState() == 0) {
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new DislikeCallback() {
                @Override
                public void onSelected(int position, String value) {
                    Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "dislike onSelected " + position + "  " + value + " ----> " + getAdTag());
                    // The flag is set before the refresh, so the redraw that follows can see it.
                    setDisliked(true);
                    WeakReference<NovelReaderView> reference;
                    NovelReaderView novelReaderView;
                    // The reader view is held weakly: a null client, a missing reference or a
                    // cleared referent all skip the refresh.
                    if (client != null && (reference = client.getReaderView()) != null) {
                        novelReaderView = reference.get();
                    } else {
                        novelReaderView = null;
                    }
                    if (novelReaderView != null) {
                        novelReaderView.refresh();
                    }

                    // onDislike runs last, after the flag and the refresh, with the position and
                    // value the SDK reported.
                    handleDislike(OppoNativeExpressAd.this, position, value);
                }
            });
            Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "render start");
            expressAd.render();
            setState(1);
        } else {
            Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "ignore preDraw because state=" + getState());
        }
    }

    @Override
    public boolean isVideoAd() {
        int imageMode = expressAd.getImageMode();
        // Image modes 5 and 15 count as video ads, as in getAdType.
        return imageMode == 5 || imageMode == 15;
    }

    @Override
    public String getAdType() {
        int imageMode = expressAd.getImageMode();
        // Modes 5 and 15 are video.
        if (imageMode == 5 || imageMode == 15) {
            return "video";
        } else {
            return "image";
        }
    }

    @Override
    public void release() {
        // A null chapter info logs the title as null instead of failing.
        Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "release " + (getChapterInfo() != null ? getChapterInfo().getTitle() : null) + " ad " + getState());
        // The SDK object is destroyed whatever the current state, even if render never ran.
        expressAd.destroy();
        setState(4);
    }
}

/*
 * Loads one banner ad through the base class k and shows it in the given container. build()
 * creates the banner, which registers its own load listener with k, then sets slot id, width and
 * height on k. When a load returns, the first ad goes to a g0 view made with the same context,
 * container and listener, while a no-ad result goes straight to the caller's listener.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.c;
import cn.net.dalralor.mobius.f0;
import cn.net.dalralor.mobius.g0;
import cn.net.dalralor.mobius.k;
import cn.net.dalralor.mobius.y;

import java.util.List;

public class NxAdBanner extends k {

    /**
     * Registered with k in the constructor; it reads mNxAdBannerView and mNxAdListener only when a
     * result arrives.
     */
    public y mNxAdLoadListener;
    public g0 mNxAdBannerView;
    public NxAdBannerListener mNxAdListener;

    private NxAdBanner(Context context, ViewGroup container, NxAdBannerListener adListener) {
        mNxAdListener = adListener;
        mNxAdLoadListener = new y() {
            @Override
            public void onAdLoaded(List<NxAdResponse> adData) {
                // A null or empty list, or a null first element, counts as "no ad".
                if (adData == null || adData.size() == 0 || adData.get(0) == null) {
                    if (mNxAdListener != null) {
                        mNxAdListener.onNoAd(NxAdError.ERROR_CODE_NO_AD, NxAdError.ERROR_MSG_NO_AD);
                    }
                } else {
                    // Only the first ad in the list is shown; any others are ignored.
                    if (adData.size() > 0 && adData.get(0) != null) {
                        mNxAdBannerView.a(adData.get(0));
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                if (mNxAdListener != null) {
                    mNxAdListener.onNoAd(errorCode, msg);
                }
            }
        };
        setAdListener(mNxAdLoadListener);

        mNxAdBannerView = new g0(context, container, adListener);
    }

    @Override
    public c getSlotParams() {
        // The same f0.a call as NxAdFeed and NxAdSplash, which pass 2 and 3 as the last argument;
        // it reads the slot id, width and height that build() set.
        return f0.a(this.slotId, this.width, this.height, 1);
    }


    public static class Builder {

        public Context context;
        public ViewGroup adContainer;
        public NxAdBannerListener nxAdBannerListener;
        public String slotId;
        public int width;
        public int height;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder adContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder listener(NxAdBannerListener adListener) {
            this.nxAdBannerListener = adListener;
            return this;
        }

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * No field is checked here, so nulls and zero sizes pass through unchanged to the banner.
         */
        public NxAdBanner build() {
            NxAdBanner nxAdBanner = new NxAdBanner(context, adContainer, nxAdBannerListener);
            nxAdBanner.setSlotId(slotId);
            nxAdBanner.setWidth(width);
            nxAdBanner.setHeight(height);
            return nxAdBanner;
        }
    }

}

/*
 * Loads a splash ad through the base class k, racing the request against a timer. loadAd marks the
 * request in flight, starts a timer of timeout milliseconds and then starts the load; whichever of
 * the result and the timer first reaches the synchronized finishRequest fixes the final state, and
 * the other is then ignored. Every listener call is passed as a runnable to j.a().a rather than
 * made directly. After onAdLoaded, showAd gives the first ad to the j0 splash view.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.c;
import cn.net.dalralor.mobius.f0;
import cn.net.dalralor.mobius.j;
import cn.net.dalralor.mobius.j0;
import cn.net.dalralor.mobius.k;
import cn.net.dalralor.mobius.y;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NxAdSplash extends k {


    public y mNxAdLoadListener;
    public NxAdSplashListener mNxAdSplashListener;
    public j0 mSplashView;
    // 0：未请求 1：请求中 2：已返回 3：已超时
    public int requestStatus;
    public int timeout;
    public Timer timer;
    public List<NxAdResponse> adData;

    private NxAdSplash(Context context, ViewGroup mContainer, NxAdSplashListener mNxAdSplashListener, int timeout, View skipView) {
        requestStatus = 0;
        this.mNxAdSplashListener = mNxAdSplashListener;
        this.timeout = timeout;
        // Replaced on every load, since a Timer cannot schedule again once cancelled.
        timer = new Timer();
        mNxAdLoadListener = new y() {

            private void notifyAdLoaded() {
                mNxAdSplashListener.onAdLoaded();
            }

            private void notifyNoAdDefault(){
                mNxAdSplashListener.onNoAd(NxAdError.ERROR_CODE_NO_AD, NxAdError.ERROR_MSG_NO_AD);
            }

            private void notifyNoAd(int errorCode, String msg){
                mNxAdSplashListener.onNoAd(errorCode, msg);
            }

            @Override
            public void onAdLoaded(List<NxAdResponse> adData) {
                // A result after the timeout (status 3) is dropped. Example with timeout 3000: a
                // result at 1200 ms sets status 2 and is reported, and the timer at 3000 finds 2
                // and reports nothing; a result at 3500 ms finds 3 and returns here.
                if(finishRequest(2) == 3){
                    return;
                }
                if (adData == null || adData.size() == 0 || adData.get(0) == null) {
                    if(mNxAdSplashListener != null){
                        j.a().a(this::notifyNoAdDefault);
                    }
                } else {
                    // Kept for showAd, which shows only the first element.
                    NxAdSplash.this.adData = adData;
                    j.a().a(this::notifyAdLoaded);
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                if(finishRequest(2) == 3){
                    return;
                }
                if (mNxAdSplashListener != null) {
                    j.a().a(() -> notifyNoAd(errorCode, msg));
                }
            }
        };

        setAdListener(mNxAdLoadListener);

        mSplashView = new j0(context, mContainer, mNxAdSplashListener, skipView);

    }


    @Override
    public c getSlotParams() {
        return f0.a(this.slotId, this.width, this.height, 3);
    }

    @Override
    public void loadAd(Context context) {
        // Only a load in flight blocks a new one; after a result or timeout (status 2 or 3) loadAd
        // starts over.
        if(requestStatus == 1){
            return;
        }
        requestStatus = 1;
        // The timer starts before the request, so the timeout also covers time spent inside
        // super.loadAd.
        startTimeoutMonitor();
        super.loadAd(context);
    }

    /**
     * Call only after onAdLoaded; before a successful load adData is null.
     */
    public void showAd(){
        mSplashView.a(adData.get(0));
    }

    private void startTimeoutMonitor() {
        // Cancelling first stops a timeout left over from an earlier load from firing against this
        // one.
        timer.cancel();
        timer = new Timer();
        // The builder's timeout defaults to 0, which Timer runs almost at once; a negative timeout
        // makes schedule throw IllegalArgumentException.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                finishRequest(3);
                // Ends this Timer's background thread once the task has run.
                timer.cancel();
            }
        }, timeout);
    }

    /**
     * Returns the final status if one is already set, leaving state and listener untouched;
     * otherwise records status, sends onTimeout when status is 3, and returns 0.
     */
    private synchronized int finishRequest(int status) {
        if (requestStatus == 2 || requestStatus == 3) {
            return requestStatus;
        }
        if (status == 3) {
            j.a().a(this::notifyTimeout);
        }
        requestStatus = status;
        return 0;
    }

    private void notifyTimeout() {
        mNxAdSplashListener.onTimeout();
    }

    public static class Builder {
        public Context context;
        public ViewGroup adContainer;
        public NxAdSplashListener nxAdSplashListener;
        public String slotId;
        public int width;
        public int height;
        public View skipView;
        // 超时时长，单位毫秒
        public int timeout;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder adContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder skipView(View skipView) {
            this.skipView = skipView;
            return this;
        }

        /**
         * 设置广告请求超时时长（毫秒）
         * @param timeout
         * @return
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder listener(NxAdSplashListener adListener) {
            this.nxAdSplashListener = adListener;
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

        public NxAdSplash build() {
            NxAdSplash nxAdSplash = new NxAdSplash(context, adContainer, nxAdSplashListener, timeout, skipView);
            nxAdSplash.setSlotId(slotId);
            nxAdSplash.setWidth(width);
            nxAdSplash.setHeight(height);
            return nxAdSplash;
        }
    }
}

/*
 * Runs a splash placement across ad networks. load() polls until the network is connected and then
 * starts the SequenceRequest. For each source, request() builds an adapter through
 * BaseAggrSplash.getAggrSplash and loads it on the UI thread. show() shows that adapter and, for
 * non-GDT sources with a skip view, runs this class's own skip countdown. splashManager's status
 * is shared between the polling timer and the request callbacks. Every close path ends in
 * onAdClosed, which uses activity lifecycle callbacks to hold a close while the activity is paused
 * and to deliver it at most once.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxSplashListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.TaskScheduler;
import cn.net.dalralor.adsdk.NetworkMonitor;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.SplashProcessor;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AggrSplash implements ISequenceRequestListener, IBaseAggrAd, IAggrSplashListener {

    private void loadAd() {
        baseAggrSplash.load();
    }

    @Override
    public void load() {
        // Polls every 100 ms for up to 3000 ms, starting the sequence once the network is
        // connected; if it never connects within that time, ERROR_TIMEOUT is reported.
        Timer timer = new Timer();
        long start = System.currentTimeMillis();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // After 3000 ms the timer stops. Timeout is reported only if the status is still
                // PENDING, meaning the network never connected; once a request is in progress, no
                // timeout is raised.
                if (System.currentTimeMillis() - start >= 3000) {
                    timer.cancel();
                    if (splashManager.getRequestsType() == SplashManager.ProcessStatus.PENDING) {
                        customSplashListener.onError(AdError.ERROR_TIMEOUT);
                    }
                    return;
                }
                // PROCESSING matches neither case, so while a request runs the timer keeps ticking
                // until the status becomes SUCCESS or the 3000 ms cutoff is reached.
                switch (splashManager.getRequestsType()) {
                    case PENDING:
                        if (NetworkMonitor.getInstance().isConnected()) {
                            // Moving to PROCESSING before start() stops later ticks from starting
                            // the sequence a second time.
                            splashManager.setRequestsType(SplashManager.ProcessStatus.PROCESSING);
                            sequenceRequest.start();
                        }
                        return;
                    case SUCCESS:
                        timer.cancel();
                        return;
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 100);
        // The processor is started immediately, in parallel with the polling, not after the
        // network connects.
        processor.start(activityRef.get(), placeId);
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customSplashListener.onAdLoaded();
    }

    @Override
    public void onRequestFail(RequestError error) {
        // Setting SUCCESS makes the polling timer cancel on its next tick, so no ERROR_TIMEOUT
        // follows this ERROR_NOAD.
        splashManager.setRequestsType(SplashManager.ProcessStatus.SUCCESS);
        customSplashListener.onError(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdTick(int seconds) {
        customSplashListener.onAdTick(seconds);
    }

    @Override
    public void onAdShow() {
        processor.onShow(activityRef.get());
        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());
        customSplashListener.onAdShow();
    }

    @Override
    public void onError(AdError error) {
        customSplashListener.onError(error);
    }

    @Override
    public void onAdClicked() {
        processor.onClick(activityRef.get());
        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());
        // The click marks a pending close and schedules one 1000 ms later. If the activity is
        // paused by then, onAdClosed keeps shouldClose set and the close is delivered on resume.
        shouldClose = true;
        if (!alreadyClosed && adContainer != null) {
            adContainer.postDelayed(this::onAdClosed, 1000);
        }
        customSplashListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        // Only the first close reaches the caller.
        if (alreadyClosed) {
            return;
        }
        // While the activity is paused, the close is remembered, and onActivityResumed calls
        // onAdClosed again.
        if (activityPaused) {
            shouldClose = true;
            return;
        }
        alreadyClosed = true;
        customSplashListener.onAdClosed();
    }

    @Override
    public void request(AdRequestConfigVO configVO, IAggrLoadListener adLoadListener) {
        // Reaching a source sets the status to SUCCESS so the polling timer stops and cannot
        // report a timeout; this happens even if the checks below then fail.
        splashManager.setRequestsType(SplashManager.ProcessStatus.SUCCESS);
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType adSourceType = AdSourceType.getType(configVO.getSource());
        if (adSourceType == null) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
        } else {
            int timeout;
            // A GDT source with a skip view gets the skip countdown length as its timeout and no
            // local countdown (see below). For example, setSkipView(v, 5000) gives the GDT adapter
            // a timeout of 5000.
            if (adSourceType == AdSourceType.GDT && skipView != null) {
                timeout = countDownInterval;
            } else {
                timeout = configVO.getTimeout();
            }
            baseAggrSplash =
                    BaseAggrSplash.getAggrSplash(adSourceType, activityRef.get(), adContainer,
                    configVO.getPlaceId(), adLoadListener, this, timeout, skipView);
            if (baseAggrSplash == null) {
                adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            } else {
                adxId = configVO.getSource();
                AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
                activityRef.get().runOnUiThread(this::loadAd);
                if (skipView != null && adSourceType != AdSourceType.GDT) {
                    // The local countdown runs for countDownInterval ms in 1000 ms steps; the skip
                    // click cancels it, which also closes the ad.
                    countDownTimer = new SplashCountDownTimer(countDownInterval, 1000);
                    skipView.setOnClickListener(this::onSkipClick);
                }
            }
        }
    }

    /**
     * The skip event is sent first, then cancel() closes the ad through onAdClosed.
     */
    private void onSkipClick(View view) {
        customSplashListener.onAdSkip();
        countDownTimer.cancel();
    }

    @Override
    public void show() {
        if (baseAggrSplash != null) {
            baseAggrSplash.show();
        }
        // No countdown exists for GDT sources or when no skip view was set, so show only shows the
        // adapter.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    public void setSkipView(View skipView, int viewCountDownInterval) {
        this.skipView = skipView;
        // Values outside 3000–5000 are ignored: the skip view is kept but the interval stays at
        // its previous value, for example 2000 leaves the default 4000.
        if (viewCountDownInterval < 3000 || viewCountDownInterval > 5000) {
            return;
        }
        this.countDownInterval = viewCountDownInterval;
    }

    public AggrSplash(Activity activity, ViewGroup adContainer, String placeId, INxSplashListener customSplashListener) {
        this.activityRef = new WeakReference<>(activity);
        this.adContainer = adContainer;
        this.placeId = placeId;
        this.customSplashListener = customSplashListener;
        processor = new SplashProcessor();
        // The callbacks are unregistered when this ad's activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        sequenceRequest = new SequenceRequest(placeId, this);
    }

    public SplashManager splashManager = new SplashManager();

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Lifecycle events of other activities are ignored; only the activity this ad was
            // created for affects pause and close handling.
            if (activityRef.get() == activity) {
                activityPaused = false;
                if (shouldClose) {
                    onAdClosed();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activityRef.get() == activity) {
                activityPaused = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityRef.get() == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    };

    public WeakReference<Activity> activityRef;

    public ViewGroup adContainer;

    public String placeId;

    public String adxId;

    public INxSplashListener customSplashListener;

    public BaseAggrSplash baseAggrSplash;

    public SequenceRequest sequenceRequest;

    public SplashProcessor processor;

    public SplashCountDownTimer countDownTimer;

    public View skipView = null;

    public int countDownInterval = 4000;

    public boolean activityPaused = false;

    public boolean shouldClose = false;

    public boolean alreadyClosed = false;

    /**
     * A fixed-step countdown driven by TaskScheduler. status is 0 before start, 1 while running
     * and 2 after cancel. With 4000 ms and a 1000 ms step, onTick sends 4, 3, 2 and 1, and then,
     * with 0 ms left, closes the ad.
     */
    public class SplashCountDownTimer {

        /**
         * Setting status 2 makes any already-scheduled onTick return without acting.
         */
        public synchronized void cancel() {
            status = 2;
            AggrSplash.this.onAdClosed();
        }

        public synchronized void onTick() {
            if (status != 1) {
                return;
            }
            if (millisInFuture < 1000) {
                AggrSplash.this.onAdClosed();
                return;
            }
            customSplashListener.onAdTick(millisInFuture / 1000);
            millisInFuture -= countDownInterval;
            TaskScheduler.getInstance().postDelayed(SplashCountDownTimer.this::onTick, countDownInterval);
        }

        public synchronized void start() {
            // Only a timer that has never started can start, so a repeated show neither restarts
            // nor speeds up the countdown.
            if (status == 0) {
                status = 1;
                onTick();
            }
        }

        public int millisInFuture;

        /**
         * This is the tick step, which is separate from the outer countDownInterval that sets the
         * total duration.
         */
        public final int countDownInterval;

        public int status;

        public SplashCountDownTimer(int millisInFuture, int countDownInterval) {
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
            this.status = 0;
        }
    }
}

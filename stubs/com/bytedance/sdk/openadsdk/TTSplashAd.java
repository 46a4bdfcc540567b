/*
 * Stand-in for Pangle's TTSplashAd (see TTAdSdk): a placeholder view with a skip control. Once on
 * screen it reports show, then time-over after SHOW_TIME_MS unless skipped first.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    static final long SHOW_TIME_MS = 3000;
    private final Handler main = Placeholder.main();
    private final FrameLayout view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) listener.onAdTimeOver();
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                main.post(() -> {
                    if (listener != null) listener.onAdShow(view, getInteractionType());
                });
                main.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            protected void onDetachedFromWindow() {
                main.removeCallbacks(timeOver);
                super.onDetachedFromWindow();
            }
        };
        View ad = Placeholder.view(context);
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, getInteractionType());
        });
        view.addView(ad);
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            main.removeCallbacks(timeOver);
            if (listener != null) listener.onAdSkip();
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return Placeholder.INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // The placeholder ad downloads nothing.
    }
}

/*
 * Stand-in for Pangle's TTNativeExpressAd (see TTAdSdk): render() answers onRenderSuccess with a
 * placeholder view, which reports show once on screen and click when tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = Placeholder.view(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? (int) (width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, Placeholder.INTERACTION_TYPE);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Placeholder.post(() -> {
                    if (listener != null) listener.onAdShow(view, Placeholder.INTERACTION_TYPE);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Always reports success; the real ad may answer onRenderFail instead.
     */
    public void render() {
        Placeholder.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The placeholder offers no dislike menu.
    }
}

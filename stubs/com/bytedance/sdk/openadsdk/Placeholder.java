/*
 * Part of the Pangle stand-in (see TTAdSdk): the main-thread posting and the placeholder ad, a solid
 * shape with the word "Ad".
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {
    /** The placeholder ads open a web page, no download. */
    static final int INTERACTION_TYPE = 2;

    private Placeholder() {
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static void post(Runnable r) {
        main().post(r);
    }

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF607D8B);
        return view;
    }

    /** A full-screen placeholder that a tap or Back closes. */
    static void showFullScreen(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = view(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}

// Stand-in for the closed novel-reader SDK (Bytedance): the channel page's web view. It loads the URL it is given and reports loading and errors.
package com.bytedance.novel.channel.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.novel.proguard.ErrorCallback;
import com.bytedance.novel.proguard.LoadingCallback;
import com.bytedance.novel.proguard.SelectableView;

public class NovelWebView extends WebView implements LifecycleEventObserver, SelectableView {

    private boolean selected = true;

    public NovelWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public <T extends LoadingCallback & ErrorCallback> void init(Lifecycle lifecycle, final T callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.showLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.hideLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onError(errorCode, description);
            }
        });
    }

    public boolean getSelectState() {
        return selected;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onSelectChange(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }
}

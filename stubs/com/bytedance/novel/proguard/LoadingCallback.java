// Stand-in for the closed novel-reader SDK (Bytedance): the channel page's loading callback.
package com.bytedance.novel.proguard;

public interface LoadingCallback {
    void showLoading(boolean loading);

    void hideLoading(boolean force);
}

// Stand-in for the closed novel-reader SDK (Bytedance): the channel page's error callback.
package com.bytedance.novel.proguard;

public interface ErrorCallback {
    void onError(int code, String msg);
}

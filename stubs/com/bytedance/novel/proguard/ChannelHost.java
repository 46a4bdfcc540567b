// Stand-in for the closed novel-reader SDK (Bytedance): the host hook told when the channel page is made.
package com.bytedance.novel.proguard;

import android.app.Activity;

public final class ChannelHost {
    private static final ChannelHost INSTANCE = new ChannelHost();

    public static ChannelHost getInstance() {
        return INSTANCE;
    }

    public void onNovelChannelCreate(Activity activity) {
    }
}

// Stand-in for the closed novel-reader SDK (Bytedance): the reader's default data source.
package com.bytedance.novel.data.source.impl;

import android.content.Context;

public class DefaultDataSource {
    private final Context context;

    public DefaultDataSource(Context context) {
        this.context = context;
    }
}

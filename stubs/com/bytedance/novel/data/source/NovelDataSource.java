// Stand-in for the closed novel-reader SDK (Bytedance): the holder of the reader's data source.
package com.bytedance.novel.data.source;

import com.bytedance.novel.data.source.impl.DefaultDataSource;

public final class NovelDataSource {
    public static final NovelDataSource INSTANCE = new NovelDataSource();

    private DefaultDataSource defaultSource;

    public void setDefaultSource(DefaultDataSource source) {
        this.defaultSource = source;
    }
}

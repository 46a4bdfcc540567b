// Stand-in for the closed novel-reader SDK (Bytedance): a view that knows whether its channel is selected.
package com.bytedance.novel.proguard;

public interface SelectableView {
    void onSelectChange(boolean selected);
}

package quavomex;

import com.norbelia.total.R;

/**
 * Layout resources of the novel channel.
 */
public final class LayoutRes {
    /**
     * Gives the novel fragment's layout id a plain constant name.
     */
    public static final int NOVEL_FRAGMENT = R.layout.novel_fragment;
}

/*
 * Holds one integer constant, fixed in the static initializer below.
 */
package quavomex;

public final class AttrIds {
    public static final int ATTR_ID;

    static {
        ATTR_ID = 2130772007;
    }
}

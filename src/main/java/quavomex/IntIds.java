/*
 * Holds one integer constant, INT_ID, set once in its static block.
 */
package quavomex;

public final class IntIds {
    public static final int INT_ID;

    static {
        INT_ID = 2131755284;
    }
}

/*
 * Makes a new StringBuilder holding s, ready for more appends.
 */
package app.sender;

public final class StringUtils {

    public static StringBuilder createBuilder(String s) {
        return new StringBuilder(s);
    }
}

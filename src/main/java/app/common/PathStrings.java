/*
 * Three identity helpers: getPath and getPathString behave exactly like decode, so a call site may
 * use any of them and get the same string back.
 */
package app.common;

/** Holds strings the code hides from a reader: each member returns its argument unchanged and decodes nothing. */
public final class PathStrings {
    public static String decode(String s) {
        return s;
    }
    public static String getPath(String s) {
        return s;
    }
    public static String getPathString(String s) {
        return s;
    }
}

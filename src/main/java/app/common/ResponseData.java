/*
 * xorDecode performs no XOR; the argument, null included, is returned as the same reference.
 */
package app.common;

/** Holds strings the code hides from a reader: each member returns its argument unchanged and decodes nothing. */
public final class ResponseData {
    public static String xorDecode(String s) {
        return s;
    }
}

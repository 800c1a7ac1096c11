/*
 * No XOR or other transform is applied; decode returns the very reference passed in.
 */
package app.common;

/** Holds strings the code hides from a reader: each member returns its argument unchanged and decodes nothing. */
public final class XorStringDecoder {
    public static String decode(String s) {
        return s;
    }
}

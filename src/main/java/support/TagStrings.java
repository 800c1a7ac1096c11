/*
 * A pass-through: get hands back the same string it receives.
 */
package support;

/** Holds strings the code hides from a reader: each member returns its argument unchanged and decodes nothing. */
public final class TagStrings {
    public static String get(String s) {
        return s;
    }
}

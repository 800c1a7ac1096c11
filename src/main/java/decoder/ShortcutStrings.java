/*
 * One static decode call; the final class cannot be extended by subclasses.
 */
package decoder;

/** Holds strings the code hides from a reader: each member returns its argument unchanged and decodes nothing. */
public final class ShortcutStrings {
    public static String decode(String s) {
        return s;
    }
}

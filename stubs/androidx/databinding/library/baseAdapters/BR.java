/*
 * Stand-in for the BR class of androidx.databinding:databinding-adapters (not served by the registry), which the
 * app also uses to hold strings it hides from a reader: D returns its argument unchanged and decodes nothing.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;

    public static String D(String s) {
        return s;
    }
}

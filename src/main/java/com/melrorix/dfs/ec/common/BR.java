/*
 * The four int ids must match the numbers in DataBinderMapperImpl's InnerBrLookup, which maps them
 * back to their names.
 */
package com.melrorix.dfs.ec.common;

/**
 * Binding variable ids of the shop library's layouts, and the holder of strings the code hides
 * from a reader: decode, get and f return their argument unchanged and decode nothing.
 */
public class BR {
    public static final int _all = 0;
    public static final int eventVO = 1;
    public static final int gateNewSettingVO = 2;
    public static final int gateVO = 3;

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String f(String s) {
        return s;
    }
}

/*
 * Sets OBtnUtils' private static isDelayClick to true by reflection; a renamed field makes
 * getDeclaredField throw, failing the calling test at once.
 */
package ixnodex.osd.common.utils;

import java.lang.reflect.Field;

/**
 * Opens OBtnUtils' click guard as a fresh app process has it. Robolectric keeps static state from
 * one test to the next but drops the looper's pending messages, among them the one that reopens it.
 */
public final class ClickGuard {
    public static void open() throws ReflectiveOperationException {
        Field field = OBtnUtils.class.getDeclaredField("isDelayClick");
        field.setAccessible(true);
        field.setBoolean(null, true);
    }
}

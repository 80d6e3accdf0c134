package com.xq.policesecurityexperts.utils;

/**
 * 判空工具类
 */
public class EmptyUtils {

    /**
     * True for a null or empty string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

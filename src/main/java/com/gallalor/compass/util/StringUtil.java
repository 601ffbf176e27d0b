package com.gallalor.compass.util;

/**
 * Static string checks that accept null.
 */
public final class StringUtil {

    private StringUtil() {

    }

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True for null, empty and blank strings.
     */
    public static boolean isEmptyOrWhitespace(String s) {
        // trim() drops only characters up to U+0020, so other Unicode spaces count as text.
        return s == null || s.trim().length() == 0;
    }

}

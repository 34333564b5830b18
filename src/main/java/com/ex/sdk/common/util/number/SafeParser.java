/*
 * Converts strings to numbers without throwing: empty input or any parse failure returns the
 * caller's default. Each method checks for emptiness first, then relies on the standard parser and
 * catches its exception.
 */
package com.ex.sdk.common.util.number;

import com.ex.sdk.text.StringUtils;

public class SafeParser {

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                // Integer.parseInt rejects out-of-range values, so "2147483648" returns the
                // default.
                return Integer.parseInt(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static float parseFloatOrDefault(String value, float defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                // Float.parseFloat trims whitespace and accepts forms such as "NaN" or "1e3", so
                // these parse instead of defaulting.
                return Float.parseFloat(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * defaultValue is a long and is widened to double when it is returned.
     */
    public static double parseDoubleOrDefault(String value, long defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

}

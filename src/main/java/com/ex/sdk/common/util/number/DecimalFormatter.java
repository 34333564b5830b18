package com.ex.sdk.common.util.number;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalFormatter {
    /**
     * One shared DecimalFormat; DecimalFormat is not thread-safe, so it is only used while holding the class lock.
     */
    private static DecimalFormat decimalFormat;

    public DecimalFormatter() {
    }

    public static synchronized String formatFloat(float value) {
        return getDecimalFormat().format(Double.parseDouble(Float.toString(value)));
    }

    private static DecimalFormat getDecimalFormat() {
        if (decimalFormat == null) {
            // One decimal place, truncated toward zero: 2.79 becomes "2.7", -2.79 becomes "-2.7",
            // and 3.0 becomes "3".
            decimalFormat = new DecimalFormat("#.#");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }

        return decimalFormat;
    }
}

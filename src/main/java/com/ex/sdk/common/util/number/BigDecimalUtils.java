/*
 * Subtracts two decimals given as strings, logging the error and returning "" when either string
 * is not a valid BigDecimal.
 */
package com.ex.sdk.common.util.number;

import com.ex.sdk.common.util.log.Log2;

import java.math.BigDecimal;

public class BigDecimalUtils {
    public static String subtractToString(String value1, String value2) {
        String result = "";

        try {
            // Keeps the larger scale: "5.50" minus "2.2" gives "3.30".
            result = subtract(new BigDecimal(value1), new BigDecimal(value2)).toString();
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }

        return result;
    }

    public static BigDecimal subtract(BigDecimal value1, BigDecimal value2) {
        // Returns null when either operand is null.
        return value1 != null && value2 != null ? value1.subtract(value2) : null;
    }
}

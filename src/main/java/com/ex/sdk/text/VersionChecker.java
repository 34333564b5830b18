/*
 * Compares two dotted version strings number by number, records which side is larger or whether
 * they are equal, then checks that outcome against the requested operator.
 */
package com.ex.sdk.text;

import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.util.ArrayUtils;

public class VersionChecker {
    /**
     * 判断版本是否满足要求
     *
     * @param version         版本号(eg:2.9.9)
     * @param operator        大小符号 ( < , <= , == , > , >=)
     * @param targetVersion   比较的版本号(eg:3.0.0)
     * @return 是否满足
     */
    public static boolean satisfiesVersion(String version,String operator,String targetVersion) {
        if (StringUtils.isEmpty(version) || StringUtils.isEmpty(operator) || StringUtils.isEmpty(targetVersion)){
            return false;
        }

        // 拆分版本号
        String[] versionParts = version.split("\\.");
        // A string of only dots, such as ".", splits into an empty array and is rejected here.
        if (ArrayUtils.isEmpty(versionParts)){
            return false;
        }

        String[] targetVersionParts = targetVersion.split("\\.");
        if (ArrayUtils.isEmpty(targetVersionParts)){
            return false;
        }

        // 逐位比较
        String currentSymbol = "";
        // Segments that do not parse as an int count as 0 through the parse default.
        int length = Math.max(ArrayUtils.getLength(versionParts), ArrayUtils.getLength(targetVersionParts));
        // Example: "2.9.9" against "3.0.0" stops at the first segment, because 2 < 3, so "<" and
        // "<=" hold.
        for (int i = 0; i < length; i++) {
            int versionPart = SafeParser.parseIntOrDefault(ArrayUtils.getElement(versionParts, i), 0);
            int targetVersionPart = SafeParser.parseIntOrDefault(ArrayUtils.getElement(targetVersionParts, i), 0);
            if (versionPart > targetVersionPart) {
                currentSymbol = ">";
                break;
            }
            if (versionPart < targetVersionPart) {
                currentSymbol = "<";
                break;
            }
            // Equality is recorded only once the last position also matches; an earlier break
            // leaves ">" or "<".
            if (i == length -1){
                currentSymbol = "==";
            }
        }

        // Any other operator, such as "!=", yields false.
        switch (operator) {
            case "==":
                return "==".equals(currentSymbol);
            case "<":
                return "<".equals(currentSymbol);
            case ">":
                return ">".equals(currentSymbol);
            case "<=":
                return "<".equals(currentSymbol) || "==".equals(currentSymbol);
            case ">=":
                return ">".equals(currentSymbol) || "==".equals(currentSymbol);
            default:
                return false;
        }
    }
}

/*
 * Stand-in for the text helper of Alibaba's member (ali auth) SDK (com.ali.auth.third), which no
 * registry serves: equals is null-safe.
 */
package com.ali.auth.third.core.util;

public class StringUtil {

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

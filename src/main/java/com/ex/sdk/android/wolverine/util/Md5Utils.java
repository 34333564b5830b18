/*
 * Returns the MD5 as 32 lowercase hex digits. %032x restores the leading zeros the BigInteger
 * drops, so a first byte of 0x0a keeps its leading 0, and any exception gives null.
 */
package com.ex.sdk.android.wolverine.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 将字节数组进行 md5 摘要
     */
    public static String md5(byte[] array) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] arr = md.digest(array);
            BigInteger bigInt = new BigInteger(1, arr);
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Stand-in for the GDT (Tencent ads) QAID SDK (com.qq.gdt.qaid), which no registry serves. The
 * real SDK derives the id with its own native part; with none here it gives no id (an empty
 * string), so the caller keeps none and asks again next time.
 */
package com.qq.gdt.qaid;

import android.content.Context;

public class QAID {

    public static String createQAID(Context context) {
        return "";
    }
}

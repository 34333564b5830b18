/*
 * Holds six fixed option strings, the first being "false".
 */
package com.ex.sdk.android.debug.tool.labels;

public class Options {
    public static final String[] VALUES = {
            "false",
            "A",
            "B",
            "C",
            "D",
            "E"
    };

}

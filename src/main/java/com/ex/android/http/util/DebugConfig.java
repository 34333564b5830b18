/*
 * Process-wide debug switch, false by default, read to decide whether to print exceptions.
 */
package com.ex.android.http.util;

public class DebugConfig {
    private static boolean debug;
    public static void setDebug(boolean debug){
        DebugConfig.debug = debug;
    }

    public static boolean isDebug(){
        return debug;
    }
}

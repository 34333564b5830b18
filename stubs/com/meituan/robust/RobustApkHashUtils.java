/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): reads the hash that the Robust
 * build plug-in writes into the package's assets (robust.apkhash); this build writes none.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RobustApkHashUtils {

    public static String readRobustApkHash(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("robust.apkhash")))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}

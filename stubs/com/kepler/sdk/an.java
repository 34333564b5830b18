/*
 * Stand-in for the text helper of JD's Kepler SDK (com.kepler.sdk, a decompiled name that the app
 * calls as it is), which no registry serves: a(s) tells whether s is null or blank.
 */
package com.kepler.sdk;

public class an {

    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }
}

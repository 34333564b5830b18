/*
 * Holds two public, non-final static token strings that any code can read or reassign.
 */
package com.lanrito.card;

public class Credentials {
    public static String primaryToken = "YOUR_PRIMARY_TOKEN";
    public static String secondaryToken = "YOUR_SECONDARY_TOKEN";
}

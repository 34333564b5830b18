package com.ex.sdk.android.wolverine;

public class PatchFlags {

    /**
     * patch lookup mode: true loads patches from the local patch directory,
     * false loads them from the patch database.
     */
    public static boolean loadFromDirectory = false;

    public static String patchTag = "";

}

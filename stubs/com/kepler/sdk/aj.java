/*
 * Stand-in for the constants of JD's Kepler SDK (com.kepler.sdk, a decompiled name that the app
 * reads as it is), which no registry serves: E is the product page address with SKUID in place of
 * the item id, C the search address that the keyword is appended to.
 */
package com.kepler.sdk;

public class aj {

    public static final String E = "https://item.m.jd.com/product/SKUID.html";
    public static final String C = "https://so.m.jd.com/ware/search.action?keyword=";
}

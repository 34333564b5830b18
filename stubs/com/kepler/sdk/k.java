/*
 * Stand-in for the page address table of JD's Kepler SDK (com.kepler.sdk, a decompiled name that
 * the app calls as it is), which no registry serves: b() is the single instance; c() gives the
 * JD order list page, e() the cart, f() the category page.
 */
package com.kepler.sdk;

public class k {

    private static final k INSTANCE = new k();

    public static k b() {
        return INSTANCE;
    }

    public String c() {
        return "https://home.m.jd.com/myJd/newhome.action";
    }

    public String e() {
        return "https://p.m.jd.com/cart/cart.action";
    }

    public String f() {
        return "https://so.m.jd.com/category/all.html";
    }
}

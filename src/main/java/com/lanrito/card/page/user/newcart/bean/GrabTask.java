/*
 * Describes one grab job by kind (cart, favourites, logistics or footprint), plus a what code, a
 * url, a pingback page and a logging flag. The constructor is private, so a task can only be made
 * through the four static factories. Each factory fixes the type for good, since type has no
 * setter. isSameTask and the isXxxTask checks compare only that type, so two tasks with different
 * urls or pages still count as the same. Because the class is Serializable, every non-transient
 * field, including the PingbackPage, must be serializable for a task to be written out.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

/**
 * GrabTask
 */
public class GrabTask implements IKeepSource, Serializable {

    /**
     * Hook passed to PatchProxy.proxy by the methods below; a supported result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type codes 1 to 4 are private, so outside code tells kinds apart only through the isXxxTask
     * methods.
     */
    private static final int TYPE_ALI_CART = 1;

    private static final int TYPE_ALI_FAV = 2;

    private static final int TYPE_ALI_LOGISTICS = 3;

    private static final int TYPE_ALI_FOOTPRINT = 4;

    /**
     * Set once in the constructor and never changed afterwards, since no setter exists.
     */
    private int type;

    /**
     * Free integer tag with no range enforced here; it defaults to 0.
     */
    private int what;

    private String url;

    /**
     * Null until setPage is called.
     */
    private PingbackPage mPage;

    /**
     * Defaults to false, so logging stays off unless setLogable(true) is called.
     */
    private boolean logable;

    private GrabTask(int type) {
        this.type = type;
    }

    /**
     * Static factories pass null as the target and true as the static flag to PatchProxy, whereas
     * the instance methods below pass this and false.
     */
    public static GrabTask newCartGrabTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17499, new Class[0], GrabTask.class);
        if (result.isSupported) {
            return (GrabTask) result.result;
        }
        return new GrabTask(TYPE_ALI_CART);
    }

    public static GrabTask newFootPrintGrabTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17500, new Class[0], GrabTask.class);
        if (result.isSupported) {
            return (GrabTask) result.result;
        }
        return new GrabTask(TYPE_ALI_FOOTPRINT);
    }

    public static GrabTask newFavGrabTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17501, new Class[0], GrabTask.class);
        if (result.isSupported) {
            return (GrabTask) result.result;
        }
        return new GrabTask(TYPE_ALI_FAV);
    }

    public static GrabTask newLogisticsGrabTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17502, new Class[0], GrabTask.class);
        if (result.isSupported) {
            return (GrabTask) result.result;
        }
        return new GrabTask(TYPE_ALI_LOGISTICS);
    }

    public int getType() {
        return type;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Matching types alone mean the same task. For example, two tasks from newCartGrabTask with
     * different urls both have type 1, so this returns true. A null argument gives false.
     */
    public boolean isSameTask(GrabTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17503, new Class[]{GrabTask.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (task == null) {
            return false;
        }
        return getType() == task.getType();
    }

    /**
     * Each of these checks compares type with one constant; since type always comes from a
     * factory, exactly one of the four is true for any task.
     */
    public boolean isCartTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17504, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getType() == TYPE_ALI_CART;
    }

    public boolean isFavTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17505, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getType() == TYPE_ALI_FAV;
    }

    public boolean isLogisticsTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17506, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getType() == TYPE_ALI_LOGISTICS;
    }

    public boolean isFootPrintTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17507, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getType() == TYPE_ALI_FOOTPRINT;
    }

    public PingbackPage getPage() {
        return mPage;
    }

    public void setPage(PingbackPage mPage) {
        this.mPage = mPage;
    }

    public boolean isLogable() {
        return logable;
    }

    public void setLogable(boolean logable) {
        this.logable = logable;
    }

}

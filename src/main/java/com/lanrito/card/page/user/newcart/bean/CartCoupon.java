/*
 * Models one cart item as a Coupon with extra server fields (category id, outer link, current
 * price, sku) and local-only state for the check flow, the invalid flag and the shop position.
 * deepClone is routed to deepCloneCartCoupon, which copies the whole object graph by writing it
 * through Java serialization and reading it back. Every non-static, non-transient field reachable
 * from the item must therefore be Serializable for the copy to succeed. isCartCouponValid defers
 * to the inherited isValidCoupon check. Each non-trivial method first asks the Robust PatchProxy
 * and returns the patched result whenever one is supported.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 购物车商品
 */
public class CartCoupon extends Coupon implements IKeepSource {

    /**
     * Hook passed to PatchProxy.proxy by the methods below; when the returned result is supported,
     * its value replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 检测中
    public static final int STATE_CHECK_ING = 1;
    // 检测失败
    public static final int STATE_CHECK_FAILURE = 2;
    // 检测成功
    public static final int STATE_CHECK_SUCCESS = 3;
    // 可查看相似商品
    public static final int STATE_CHECK_FIND_SIMILAR = 4;
    // 位置在底端
    public static final int SHOP_INDEX_LAST = 1;

    /**
     * Starts at STATE_CHECK_ING, so a freshly created item counts as being checked until local
     * code sets one of the other STATE_CHECK_* values.
     */
    private int localCheckState = STATE_CHECK_ING;//本地会更新这个状态

    private String now_price;

    private boolean localInValid;//还是失效吗？

    @JSONField(name = "ali_cate_id")
    private String aliCateId;

    /**
     * Local shop position, 0 until set; SHOP_INDEX_LAST is the value that marks the bottom
     * position.
     */
    private int localShopIndex;//本地在的店铺坐标

    @JSONField(name = "outerUrl")
    private String outerUrl; // 原 外部链接

    /**
     * Null until set; SkuBean is Serializable, so the serialization copy carries a separate
     * SkuBean instance.
     */
    private SkuBean sku;

    /**
     * Callers holding only a Coupon still get a full CartCoupon copy with its cart fields, because
     * this returns deepCloneCartCoupon's result.
     */
    @Override
    public Coupon deepClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17498, new Class[0], Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        return deepCloneCartCoupon();
    }

    public String getAliCateId() {
        return aliCateId;
    }

    public void setAliCateId(String aliCateId) {
        this.aliCateId = aliCateId;
    }

    public int getLocalCheckState() {
        return localCheckState;
    }

    public int getLocalShopIndex() {
        return localShopIndex;
    }

    public void setLocalCheckState(int localCheckState) {
        this.localCheckState = localCheckState;
    }

    public void setLocalShopIndex(int localShopIndex) {
        this.localShopIndex = localShopIndex;
    }

    public boolean isLocalInValid() {
        return localInValid;
    }

    public void setLocalInValid(boolean localInValid) {
        this.localInValid = localInValid;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    /**
     * Validity here is only the inherited isValidCoupon result; the local invalid flag and the
     * sku's invalid flag are not consulted.
     */
    @Override
    public boolean isCartCouponValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17496, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isValidCoupon();
    }

    public CartCoupon deepCloneCartCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17497, new Class[0], CartCoupon.class);
        if (result.isSupported) {
            return (CartCoupon) result.result;
        }
        // Starting from this means any failure below, such as a field that is not Serializable,
        // yields the original object rather than null.
        CartCoupon cartCoupon = this;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A round trip through bytes gives a copy that shares no mutable state with this one;
            // static fields such as changeQuickRedirect are not part of the stream.
            objectOutputStream.writeObject(this);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cartCoupon = (CartCoupon) objectInputStream.readObject();
        } catch (Exception e) {
            // 克隆失败时返回当前对象
        } finally {
            // Runs whether or not the copy succeeded, so the streams are released on the failure
            // path as well.
            StreamUtils.closeOutputStream(byteArrayOutputStream);
            StreamUtils.closeOutputStream(objectOutputStream);
            StreamUtils.closeInputStream(objectInputStream);
            StreamUtils.closeInputStream(byteArrayInputStream);
        }
        return cartCoupon;
    }

    /**
     * Every cart item reports true here, whatever its fields hold.
     */
    @Override
    public boolean is_from_tb() {
        return true;
    }

    /**
     * Sku data nested in a cart item; it implements Serializable so the serialization copy in
     * deepCloneCartCoupon can include it.
     */
    public static class SkuBean implements IKeepSource, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String areaId; // 地区ID

        private String skuId; // sku标识

        private boolean skuInvalid; // sku是否失效

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public boolean isSkuInvalid() {
            return skuInvalid;
        }

        public void setSkuInvalid(boolean skuInvalid) {
            this.skuInvalid = skuInvalid;
        }

    }

}

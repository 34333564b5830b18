/*
 * Describes one item of a discover-page floor, adding to Oper the item's position, its parent
 * floor's position, id, channel id and title, and a locally assigned element type. The local type
 * is a free-form string that the isLocalType checks compare case-sensitively against TYPE_TITLE,
 * TYPE_WEBVIEW and TYPE_BANNER; each check returns false while it is null. clone delegates to
 * deepCopy, which writes the object to an in-memory byte stream with Java serialization and reads
 * it back. Every object reachable from its serialized fields must therefore be serializable for a
 * real copy to be made.
 */
package com.lanrito.sqkb.component.core.domain.oper;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiscoverOper extends Oper implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TYPE_TITLE = "title"; // 标题
    public static final String TYPE_WEBVIEW = "webview"; // 楼层WebView
    public static final String TYPE_BANNER = "banner"; // 轮播图
    private int childPosition;//楼层item的position
    private int parentPosition;//楼层父楼层的position
    private int parentId;//楼层父楼层ID
    private int parentChannelId;//楼层父楼层ChannelID
    /**
     * Starts as an empty string rather than null, so getParentTitle returns "" until it is set,
     * although passing null to the setter still makes it null.
     */
    private String parentTitle = "";//所属楼层主楼标题
    //本地定义楼层类型
    private String localElemntType;


    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentChannelId() {
        return parentChannelId;
    }

    public void setParentChannelId(int parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getLocalElemntType() {
        return localElemntType;
    }

    public void setLocalElemntType(String localElemntType) {
        this.localElemntType = localElemntType;
    }

    public boolean isLocalTypeTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23221, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TYPE_TITLE.equals(getLocalElemntType());
    }

    public boolean isLocalTypeWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23222, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TYPE_WEBVIEW.equals(getLocalElemntType());
    }

    public boolean isLocalTypeBanner() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23223, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TYPE_BANNER.equals(getLocalElemntType());
    }

    /**
     * Only strictly positive ids count as valid: 0, the default before setParentChannelId is
     * called, and negative values return false.
     */
    public boolean isParentChannelIdValid() {
        return parentChannelId > 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23225, new Class[]{}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return deepCopy();
    }

    public DiscoverOper deepCopy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23224, new Class[]{}, DiscoverOper.class);
        if (proxyResult.isSupported) {
            return (DiscoverOper) proxyResult.result;
        }
        // Declared outside the try so the finally block can reach them; any stream not yet created
        // when a failure occurs is still null when finally runs.
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;

        try {
            //将该对象序列化成流
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            // writeObject serializes the whole reachable object graph, and a non-serializable
            // member makes it throw, which the catch below absorbs.
            oo.writeObject(this);

            //将流序列化成对象
            bi = new ByteArrayInputStream(bo.toByteArray());
            oi = new ObjectInputStream(bi);

            // readObject builds a separate object graph from the bytes, so the returned copy
            // shares no serialized object with the original and edits to it do not reach this one.
            return (DiscoverOper) oi.readObject();
        } catch (Exception e) {
        } finally {
            // The finally block runs on both paths, after the successful return value has been
            // computed and before the fallback return below.
            StreamUtils.closeOutputStream(bo);
            StreamUtils.closeOutputStream(oo);
            StreamUtils.closeInputStream(oi);
            StreamUtils.closeInputStream(bi);
        }
        // Reached only when serialization or deserialization has failed, since the try returns on
        // success; the caller then gets this same instance rather than a copy.
        return this;
    }
}

/*
 * Base holder whose item view is a LinearLayout built in code, so subclasses add child views at
 * runtime instead of inflating a layout. Static helpers run before the super call and turn a
 * RecyclerView orientation into the matching LinearLayout orientation and list layout params.
 * getRootLayout casts the stored item view back to LinearLayout, and getItemView, addItemView and
 * getChildViewCount all go through it.
 */
package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ExRecyclerBaseLinearViewHolder extends ExRecyclerBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the same view as the base class, routed through getRootLayout, so a subclass
     * overriding getRootLayout also changes this result.
     */
    @Override
    public View getItemView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3300, new Class[]{}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }

    public ExRecyclerBaseLinearViewHolder(Context context, int orientation) {
        // createRootLayout is static because no instance state may be used before the super call.
        super(createRootLayout(context, orientation));
    }

    public LinearLayout getRootLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3291, new Class[]{}, LinearLayout.class);
        if (proxyResult.isSupported) {
            return (LinearLayout) proxyResult.result;
        }
        // Calls super.getItemView rather than getItemView, because this class's getItemView calls
        // getRootLayout and would recurse without end.
        return (LinearLayout) super.getItemView();
    }

    public void addItemView(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3292, new Class[]{View.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Children are appended in order, so the layout stacks them along the orientation chosen
        // at construction.
        getRootLayout().addView(view);
    }

    public int getChildViewCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3295, new Class[]{}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return getRootLayout().getChildCount();
    }

    private static LinearLayout createRootLayout(Context context, int orientation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(orientation)}, null, changeQuickRedirect, true, 3298, new Class[]{Context.class, int.class}, LinearLayout.class);
        if (proxyResult.isSupported) {
            return (LinearLayout) proxyResult.result;
        }
        LinearLayout itemLayout = new LinearLayout(context);
        // Any value other than RecyclerView.VERTICAL, including unknown ones, gives a horizontal
        // layout.
        itemLayout.setOrientation(orientation == RecyclerView.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        itemLayout.setLayoutParams(createLayoutParams(orientation));
        return itemLayout;
    }

    private static RecyclerView.LayoutParams createLayoutParams(int orientation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(orientation)}, null, changeQuickRedirect, true, 3299, new Class[]{int.class}, RecyclerView.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.LayoutParams) proxyResult.result;
        }
        RecyclerView.LayoutParams layoutParams;
        // Vertical lists get full width and content height, and horizontal ones get content width
        // and full height, so each item fills the cross axis.
        if (orientation == RecyclerView.VERTICAL) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }

}

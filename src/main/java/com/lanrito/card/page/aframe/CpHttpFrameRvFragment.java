/*
 * Shows loaded data as a list. createRecyclerView builds an ExRecyclerView with the erv id, and
 * showRecyclerView passes it to setContentView, which wraps it with the inherited tip and loading
 * layers. hasData converts the loaded value with toList and replaces every adapter item. It then
 * reports whether the list is non-empty. The adapter is read back from the stored recycler view,
 * so an adapter must be attached before data arrives.
 */
package com.lanrito.card.page.aframe;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

import java.util.List;

/**
 * 基于RecyclerView的Fragment抽象类
 */
public abstract class CpHttpFrameRvFragment<T> extends CpHttpFrameVFragment<T> {
    /**
     * Read by each PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExRecyclerView recyclerView;

    /**
     * Only replaces the stored reference and does not add the view to any layout; getAdapter and
     * scrollTop act on whichever view was stored last.
     */
    public void setRecyclerView(ExRecyclerView rv) {
        this.recyclerView = rv;
    }

    /** 创建列表视图并设置为内容视图 */
    public void showRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 显示列表视图
        setContentView(createRecyclerView());
    }

    /**
     * 创建Exrv视图
     */
    public ExRecyclerView createRecyclerView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7224, new Class[0], ExRecyclerView.class);
        if (patchProxyResult.isSupported) {
            return (ExRecyclerView) patchProxyResult.result;
        }
        // Overwrites the field, so a second call leaves getAdapter and scrollTop pointing at the
        // newest view.
        recyclerView = new ExRecyclerView(getActivity());
        recyclerView.setId(R.id.erv);
        return recyclerView;
    }

    /**
     * 获取rv视图对象
     */
    public ExRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * httpdata成功，列表数据展现
     *
     * @return 列表是否有数据
     */
    @Override
    public boolean hasData(T data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7229, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Needs a recycler view with an adapter attached; otherwise getAdapter dereferences null.
        ExRvAdapterBase adapter = getAdapter();
        // The default toList is a plain cast, so a T that is not a List throws ClassCastException
        // unless toList is overridden.
        List<?> items = toList(data);
        // Clearing before adding makes each success a full replacement, not an append: two loads
        // of 3 items leave 3 rows, not 6.
        adapter.clearItems();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        // The result follows CollectionUtils.isEmpty on the converted list, so a load of zero
        // items returns false.
        return !CollectionUtils.isEmpty(items);
    }

    /**
     * 将数据转换为列表
     */
    public List<?> toList(T data) {
        return (List<?>) data;
    }

    /**
     * 获取列表的adapter对象
     */
    public ExRvAdapterBase<?, ?> getAdapter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7230, new Class[0], ExRvAdapterBase.class);
        if (patchProxyResult.isSupported) {
            return (ExRvAdapterBase) patchProxyResult.result;
        }
        return (ExRvAdapterBase<?, ?>) this.recyclerView.getAdapter();
    }

    @Override
    public void scrollTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling this before any view is created or set does nothing.
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

}

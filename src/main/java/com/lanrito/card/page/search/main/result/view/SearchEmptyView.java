/*
 * Builds and controls the empty-result panel of the search result page. onCreateView inflates the
 * layout, keeps its llContent container and calls bindViews to find the tip text and the Ali
 * search button inside it. show and gone toggle only that container, not the inflated root. Taps
 * on the Ali button reach onClick, which forwards them to callbackWidgetViewClickListener from the
 * ActivityContentView superclass. show, gone and setSearchAliVisible use views saved by
 * onCreateView, so they must run after it.
 */
package com.lanrito.card.page.search.main.result.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * 结果页视图 - 空界面.
 */

public class SearchEmptyView extends ActivityContentView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView; the view that show and gone toggle.
     */
    private LinearLayout contentLayout;
    private TextView emptyTipView;
    /**
     * Ali search button. setSearchAliVisible shows or hides it, and its clicks come to this
     * object's onClick.
     */
    private TextView searchAliView;

    public SearchEmptyView(Activity activity) {
        super(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        // When the Robust hook holds a patch for this method, the patched view is returned and the
        // steps below do not run. In that case contentLayout and the other views stay unset unless
        // the patch sets them.
        if (PatchProxy.isSupport(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 15867, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 15867, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        }
        // Inflated without a parent, so the view comes back unattached and the caller must add it.
        // The cast assumes the layout's root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.page_search_main_result_empty_fra, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
        // bindViews searches only inside llContent, so the tip text and the button must be
        // descendants of it in the layout.
        bindViews(contentLayout);
        return rootView;
    }

    /**
     * 绑定界面.
     */
    private void bindViews(LinearLayout rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 15868, new Class[]{LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, 15868, new Class[]{LinearLayout.class}, Void.TYPE);
            return;
        }
        emptyTipView = (TextView) rootView.findViewById(R.id.tvEmptyTip);
        searchAliView = (TextView) rootView.findViewById(R.id.tvSearchAli);
        // Registers this object as the click listener; onClick then forwards the tap.
        searchAliView.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15869, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15869, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Acts on contentLayout rather than the root returned by onCreateView, and reports true in
        // every case.
        ViewUtils.setVisible(contentLayout);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean gone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15870, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15870, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Also returns true in every case; the root view itself is left as it is.
        ViewUtils.setGone(contentLayout);
        return true;
    }

    /**
     * 显示或隐藏淘宝搜索.
     */
    public void setSearchAliVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15872, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15872, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (visible) {
            ViewUtils.setVisible(searchAliView);
        } else {
            // Hiding the button uses setInvisible, a different call from the setGone that gone()
            // applies to the container.
            ViewUtils.setInvisible(searchAliView);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15873, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15873, new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwards the tapped view unchanged. Within this class, searchAliView, registered in
            // bindViews, is the only view that has this listener.
            callbackWidgetViewClickListener(v);
        }
    }
}

/*
 * Inflates a search title bar with back, share and search controls and forwards their taps to a
 * single SearchTitleListener. onCreateView inflates the layout, gives it full-width params and
 * calls bindViews. bindViews looks up the controls, keeps the title bar and the search text in
 * fields, and registers this object as their click handler. onClick picks the callback by view id,
 * and the getters expose the bound views to the caller.
 */
package com.lanrito.card.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

/**
 * 优惠券搜索标题栏
 *
 */

public class CouponSearchTitleBar extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView searchView;
    private SearchTitleListener listener;
    private View titleBar;

    public CouponSearchTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 22511, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflating with no parent drops the layout root's own layout params, so match-width
        // params are set by hand on the next lines.
        View view = activity.getLayoutInflater().inflate(R.layout.bu_coupon_search_trans_title, null);
        ViewGroup.LayoutParams layoutParams = LayoutParamsUtils.createMatchWidthParams();
        view.setLayoutParams(layoutParams);
        this.bindViews(view);
        return view;
    }

    /**
     * Must run on the freshly inflated view before getTitleBar or getSearchView can return
     * anything but null.
     */
    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22512, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleBar = view.findViewById(R.id.cl_title);
        this.searchView = (TextView) view.findViewById(R.id.tv_search);
        this.searchView.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22513, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each case calls back only when a listener is set; ids outside the three bound controls
        // fall through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                if (this.listener != null) {
                    this.listener.onBackClick();
                }
                break;
            case R.id.iv_share:
                if (this.listener != null) {
                    this.listener.onShareClick2();
                }
                break;
            case R.id.tv_search:
                if (this.listener != null) {
                    this.listener.onSearchClick();
                }
        }

    }

    /**
     * Null until onCreateView has run.
     */
    public View getTitleBar() {
        return this.titleBar;
    }

    public TextView getSearchView() {
        return this.searchView;
    }

    /**
     * Replaces any earlier listener; null silences all three callbacks.
     */
    public void setListener(SearchTitleListener listener) {
        this.listener = listener;
    }

    public interface SearchTitleListener {

        void onSearchClick();

        void onBackClick();

        void onShareClick2();
    }
}

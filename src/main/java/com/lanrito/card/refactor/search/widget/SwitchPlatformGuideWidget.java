/*
 * Shows a guide overlay on the coupon search page. The overlay displays a bitmap snapshot of a
 * target view in its tab image slot, with a star icon placed below the status bar. tryShow shows
 * it only while the app setting allows it and a target view is given. dismiss turns that setting
 * off and hides the overlay, so later tryShow calls return false. A tap anywhere on the overlay is
 * passed on through callbackWidgetViewClickListener.
 */
package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;

/**
 * 搜券页面切换平台提示view
 */
public class SwitchPlatformGuideWidget extends ActivityContentView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the snapshot in showSnapshot and is bound in initViews, so tryShow needs the view
     * created first.
     */
    private ImageView tabContainer;

    public SwitchPlatformGuideWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 21426, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.search_module_switch_platform_guide_widget,null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21427, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tabContainer = view.findViewById(R.id.tab_container);
        ImageView iconStar = view.findViewById(R.id.icon_star);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconStar.getLayoutParams();
        // The margin is 23 dp plus the status bar height, which keeps the star at a fixed distance
        // below the status bar; for example, 23 dp at density 3 is 69 px, and adding a 72 px
        // status bar gives 141 px.
        layoutParams.topMargin = DensityUtils.dpToPx(tabContainer.getContext(), 23.0f) + ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        iconStar.setLayoutParams(layoutParams);
        // The root view takes the click, so a tap anywhere on the overlay reaches onClick.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21428, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(v);
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The setting is cleared before hiding, so later tryShow calls leave the overlay hidden.
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        gone();
    }

    /**
     * 尝试显示
     */
    public boolean tryShow(View targetView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetView}, this, changeQuickRedirect, false, 21430, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 只有标识为可以显示，且目标view不为空时，才显示
        boolean showEnable = CpApp.getAppSettings().isSwitchPlatformGuideEnable() && targetView != null;
        // The snapshot is set before show, so the overlay appears with the target's current image.
        if (showEnable) {
            showSnapshot(targetView);
            show();
        }
        return showEnable;
    }

    private void showSnapshot(View targetView) {
        if (PatchProxy.proxy(new Object[]{targetView}, this, changeQuickRedirect, false, 21431, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = ViewUtils.captureBitmap(targetView);
        // If the capture yields no bitmap, tabContainer keeps whatever image it already has, and
        // the overlay is still shown.
        if (bitmap != null) {
            tabContainer.setImageBitmap(bitmap);
        }
    }
}

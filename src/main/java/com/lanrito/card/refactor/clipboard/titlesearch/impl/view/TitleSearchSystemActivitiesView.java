/*
 * Builds the system-activities card for the title-search popup. createContentView inflates a 305
 * dp wide layout and caches its child views, and attachContainer then fills them from the model's
 * AppAction. The time and coupon lines are bound before the title, because whether they are shown
 * sets the title's margins. A tap on the action area calls the controller's execute. The bottom
 * text comes from the model's left button text.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.result.bean.AppAction;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class TitleSearchSystemActivitiesView
        extends TitleSearchContainer<PopupActionCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned by bindViews; attachContainer and the bind methods read these fields and assume
     * they are already set.
     */
    private LinearLayout contentArea;
    private FrescoImageView coverImage;
    private SqkbTextView titleText;
    private SqkbTextView couponDescText;
    private SqkbTextView timeDescText;
    private FrameLayout actionContainer;
    private SqkbTextView bottomText;

    public TitleSearchSystemActivitiesView(Activity activity, ActivityContentView activityContentView, PopupActionCallback controller, SearchPopupInfo model, Object... params) {
        super(activity, activityContentView, controller, model, params);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup parent, Object[] extras) {
        // Skipped when PatchProxy returns a result through changeQuickRedirect, as in every other
        // method here except the constructor and createContainer.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, extras}, this, changeQuickRedirect, false, 19688, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The view is inflated with attachToRoot false. The layout params are then replaced by a
        // 305 dp fixed-width frame with wrap_content height.
        View rootView = activity.getLayoutInflater().inflate(R.layout.title_search_system_activities_info_widget_layout, parent, false);
        bindViews(rootView);
        rootView.setLayoutParams(LayoutParamsUtils.createFrameParams(DensityUtils.dpToPx(activity, 305), ViewGroup.LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    private void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 19689, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        contentArea = rootView.findViewById(R.id.main_content_area);
        coverImage = rootView.findViewById(R.id.aivCover);
        titleText = rootView.findViewById(R.id.tv_dialog_title);
        couponDescText = rootView.findViewById(R.id.tv_coupon_desc);
        timeDescText = rootView.findViewById(R.id.tv_time_desc);
        actionContainer = rootView.findViewById(R.id.fl_action_container);
        bottomText = rootView.findViewById(R.id.tv_bottom_text);
        // The bottom text is drawn bold through its Paint, whatever typeface the layout gives it.
        bottomText.getPaint().setFakeBoldText(true);
        // Taps anywhere in the action container, not only on the bottom text, run the controller's
        // execute.
        actionContainer.setOnClickListener(this::onActionClick);
    }

    private void onActionClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19696, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no controller, a tap does nothing.
        if (getController() != null) {
            getController().execute();
        }
    }

    public TitleSearchSystemActivitiesView attachContainer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19690, new Class[0], TitleSearchSystemActivitiesView.class);
        if (proxyResult.isSupported) {
            return (TitleSearchSystemActivitiesView) proxyResult.result;
        }
        // The AppAction is read once and shared by every binder; the two boolean results must
        // exist before bindTitle, which uses them for spacing.
        AppAction appAction = getModel().getAppAction();
        bindImage(appAction);
        boolean bindTime = bindTimeDesc(appAction);
        boolean bindContent = bindCouponDesc(appAction);
        bindTitle(bindTime, bindContent, appAction);
        bindBottomText();
        // Returns this so the caller can chain it directly after the constructor.
        return this;
    }

    private void bindImage(AppAction appAction) {
        if (PatchProxy.proxy(new Object[]{appAction}, this, changeQuickRedirect, false, 19691, new Class[]{AppAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty picture URL leaves the cover image as the layout defines it.
        if (!StringUtils.isEmpty(appAction.getPicUrl())) {
            String picUri = appAction.getPicUrl();
            coverImage.setImageUri(picUri);
        }
    }

    private boolean bindTimeDesc(AppAction appAction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appAction}, this, changeQuickRedirect, false, 19692, new Class[]{AppAction.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Empty time text hides the line and returns false; otherwise the line is shown with the
        // text and returns true. bindCouponDesc follows the same rule for the coupon text.
        String timeDesc = appAction.getTimeDesc();
        if (StringUtils.isEmpty(timeDesc)) {
            ViewUtils.setGone(timeDescText);
            return false;
        } else {
            ViewUtils.setVisible(timeDescText);
            timeDescText.setText(timeDesc);
            return true;
        }
    }

    private boolean bindCouponDesc(AppAction appAction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appAction}, this, changeQuickRedirect, false, 19693, new Class[]{AppAction.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        String content = appAction.getCouponDesc();
        if (StringUtils.isEmpty(content)) {
            ViewUtils.setGone(couponDescText);
            return false;
        } else {
            ViewUtils.setVisible(couponDescText);
            couponDescText.setText(content);
            return true;
        }
    }

    private void bindTitle(boolean bindTime, boolean bindContent, AppAction appAction) {
        if (PatchProxy.proxy(new Object[]{new Byte(bindTime ? (byte) 1 : (byte) 0), new Byte(bindContent ? (byte) 1 : (byte) 0), appAction}, this, changeQuickRedirect, false, 19694, new Class[]{boolean.class, boolean.class, AppAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null action or an empty title hides the title line and leaves its margins untouched.
        if (appAction != null) {
            String title = StringUtils.nullToEmpty(appAction.getTitle());
            if (!StringUtils.isEmpty(title)) {
                // The cast requires the title's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                // When a time or coupon line is shown, the title gets 14 dp above it and no bottom
                // margin; when the title is alone, it gets 32 dp above and below. Time text
                // present with empty coupon text gives 14 and 0.
                if (bindTime || bindContent) {
                    params.topMargin = DensityUtils.dpToPx(getActivity(), 14);
                    params.bottomMargin = DensityUtils.dpToPx(getActivity(), 0);
                } else {
                    params.topMargin = DensityUtils.dpToPx(getActivity(), 32);
                    params.bottomMargin = DensityUtils.dpToPx(getActivity(), 32);
                }
                titleText.setLayoutParams(params);
                titleText.setText(title);
            } else {
                ViewUtils.setGone(titleText);
            }
        } else {
            ViewUtils.setGone(titleText);
        }
    }

    private void bindBottomText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null or empty left button text leaves the bottom text as set in the layout.
        String leftText = StringUtils.nullToEmpty(getModel().getLeftButtonText());
        if (!StringUtils.isEmpty(leftText)) {
            bottomText.setText(leftText);
        }

    }

    @Override
    public FrameLayout createContainer(View view) {
        return null;
    }
}

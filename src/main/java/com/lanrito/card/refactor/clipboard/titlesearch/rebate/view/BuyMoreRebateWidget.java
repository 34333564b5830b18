/*
 * Shows buy-more rebate progress from the popup's BuyMoreTaskInfo: an activity statement, a styled
 * line with the left-order count and its description, and a row of four step views.
 * createContentView inflates the layout and caches its views through initViews. attachContainer
 * then reads the task info, fills the texts and turns the current order into four StepUiModel
 * entries, which showSteps pushes into the four fixed step slots. attachContainer reads the views
 * cached by createContentView, so that must run first. Clicking the rule text hands the bound task
 * info back to the controller through bindTaskInfo.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.view;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.BuyMoreTaskInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.TaskInfoCallback;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BuyMoreRebateWidget extends TitleSearchContainer<TaskInfoCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView activityStatementText;
    /**
     * The four step slots are filled by index from the list that buildSteps returns, with the
     * first model going to firstStepItem.
     */
    private View firstStepItem;
    private View fourthStepItem;
    private LinearLayout parentLayout;
    private TextView ruleText;
    private View secondStepItem;
    /**
     * Made visible only after all four slots are filled; hidden when the step list is empty or any
     * slot or model is missing.
     */
    private FrameLayout stepContainer;
    private View thirdStepItem;
    private TextView descText;
    /**
     * Set by attachContainer and left null if the popup had none; onRuleClick passes it on as it
     * is.
     */
    private BuyMoreTaskInfo taskInfo;

    public BuyMoreRebateWidget(Activity activity, ActivityContentView activityContentView, TaskInfoCallback taskInfoCallback, SearchPopupInfo searchPopupInfo) {
        super(activity, activityContentView, taskInfoCallback, searchPopupInfo);
    }

    /**
     * Does nothing when the proxy handles the call or there is no controller; otherwise forwards
     * the stored task info, which is null if attachContainer has not bound one.
     */
    private void onRuleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19710, new Class[]{View.class}, Void.TYPE).isSupported || getController() == null) {
            return;
        }
        getController().bindTaskInfo(this.taskInfo);
    }

    /**
     * Display data for one step slot. orderStatus 1 to 4 selects the icon, text style, padding,
     * guideline and triangle in showStep; desc goes to the icon description text and statusDesc to
     * the status text. Setters return this so buildSteps can create each step in one chained
     * expression.
     */
    private static class StepUiModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;
        private int orderStatus;
        private String statusDesc;

        public int getOrderStatus() {
            return this.orderStatus;
        }

        public StepUiModel setOrderStatus(int i) {
            this.orderStatus = i;
            return this;
        }

        public String getDesc() {
            return this.desc;
        }

        public StepUiModel setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public String getStatusDesc() {
            return this.statusDesc;
        }

        public StepUiModel setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        private String statusText(int i) {
            if (i != 1) {
                if (i != 2) {
                    return i != 3 ? i != 4 ? "" : "" : "";
                }
                return "";
            }
            return "";
        }

        @Override
        public String toString() {
            // Used by the step log in buildSteps; the order status is rendered through statusText
            // rather than as its number.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19711, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("StepUiModel{orderStatus=");
            sb.append(statusText(this.orderStatus));
            sb.append(", desc='");
            sb.append(this.desc);
            sb.append("', statusDesc='");
            sb.append(this.statusDesc);
            sb.append("");
            return sb.toString();
        }
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer
    public View createContentView(Activity activity, ViewGroup viewGroup, Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, viewGroup, objArr}, this, changeQuickRedirect, false, 19702, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without a parent; initViews must run before the listener is set, because
        // initViews is where ruleText is assigned.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.title_search_system_buy_more_rebate_widget_layout, null);
        initViews(contentView);
        this.ruleText.setOnClickListener(v -> onRuleClick(v));
        return contentView;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer
    public FrameLayout createContainer(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19703, new Class[]{View.class}, FrameLayout.class);
        // Returns the to_be_decorated_container frame inside the content view when the proxy does
        // not handle the call.
        return proxy.isSupported ? (FrameLayout) proxy.result : (FrameLayout) view.findViewById(R.id.to_be_decorated_container);
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19704, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Caches the views later read by attachContainer, bindOrderText, showSteps and the rule
        // click listener.
        this.parentLayout = (LinearLayout) view.findViewById(R.id.buy_more_rebate_parent);
        this.descText = (TextView) view.findViewById(R.id.tv_buy_more_desc);
        this.activityStatementText = (TextView) view.findViewById(R.id.tv_activity_statement);
        this.ruleText = (TextView) view.findViewById(R.id.tv_rule);
        // underline the rule link
        this.ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.stepContainer = (FrameLayout) view.findViewById(R.id.fl_step_container);
        // Each step item contains the same child ids, which showStep looks up separately for each
        // item.
        this.firstStepItem = view.findViewById(R.id.four_step_first_item);
        this.secondStepItem = view.findViewById(R.id.four_step_second_item);
        this.thirdStepItem = view.findViewById(R.id.four_step_third_item);
        this.fourthStepItem = view.findViewById(R.id.four_step_fourth_item);
    }

    /**
     * Returns null without touching any view when the popup has no task info; otherwise binds the
     * statement, order text and steps and returns this, so a caller can construct and attach in
     * one expression.
     */
    public BuyMoreRebateWidget attachContainer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19705, new Class[0], BuyMoreRebateWidget.class);
        if (proxy.isSupported) {
            return (BuyMoreRebateWidget) proxy.result;
        }
        BuyMoreTaskInfo info = getModel().getBuyMoreTaskInfo();
        if (info == null) {
            return null;
        }
        this.taskInfo = info;
        this.activityStatementText.setText(StringUtils.nullToEmpty(this.taskInfo.getActivityStatement()));
        // bindOrderText and buildSteps both read this.taskInfo, so it must be assigned above
        // before they run.
        bindOrderText();
        showSteps(buildSteps());
        return this;
    }

    private void bindOrderText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int leftOrder = this.taskInfo.getLeftOrder();
        String leftOrderDesc = StringUtils.orDefault(this.taskInfo.getLeftOrderDesc(), "");
        // One spannable in four parts: a size-13 span, the left-order count at size 20, another
        // size-13 span, then the left-order description at size 13 in a different colour; a null
        // description becomes an empty string.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.createSpannableWithSize("", 13, -10395288)).append(SpanUtils.createSpannableWithStyle(String.valueOf(leftOrder), 20, -10395288, false)).append(SpanUtils.createSpannableWithSize("", 13, -10395288)).append(SpanUtils.createSpannableWithStyle(leftOrderDesc, 13, -50396, true));
        this.descText.setText(builder);
    }

    private List<StepUiModel> buildSteps() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19707, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Turns currentOrder into exactly four StepUiModel entries, one per step slot, with null
        // texts replaced by empty strings; each branch below adds four.
        int currentOrder = this.taskInfo.getCurrentOrder();
        String unfinishedText = StringUtils.orDefault(this.taskInfo.getUnfinishedText(), "");
        String finishText = StringUtils.orDefault(this.taskInfo.getFinishText(), "");
        String incentiveText = StringUtils.orDefault(this.taskInfo.getIncentiveText(), "");
        ArrayList steps = new ArrayList();
        int i = 0;
        if (currentOrder < 4) {
            if (currentOrder < 0) {
                currentOrder = 0;
            }
            // Order zero, including a negative order clamped above: step one gets status 2, label
            // 1 and the unfinished text; steps two to four get status 4, labels 2 to 4 and the
            // incentive text.
            if (currentOrder == 0) {
                while (i < 4) {
                    steps.add(new StepUiModel().setOrderStatus(i == 0 ? 2 : 4).setDesc((i + 1) + "").setStatusDesc(i == 0 ? unfinishedText : incentiveText));
                    i++;
                }
            } else {
                // Orders 1 to 3: the first currentOrder steps get an empty label and the finish
                // text, with status 1 for step one and 3 after it; the rest get status 4 and their
                // one-based number. For example, currentOrder 2 gives statuses 1, 3, 4, 4 and
                // labels empty, empty, 3, 4.
                while (i < currentOrder) {
                    steps.add(new StepUiModel().setOrderStatus(i == 0 ? 1 : 3).setDesc("").setStatusDesc(finishText));
                    i++;
                }
                // currentOrder is reused as the loop index here, so it no longer holds the
                // original order after this loop.
                while (currentOrder < 4) {
                    steps.add(new StepUiModel().setOrderStatus(4).setDesc((currentOrder + 1) + "").setStatusDesc(incentiveText));
                    currentOrder++;
                }
            }
        } else {
            // past the fourth order: show the current step followed by the next three
            int end = currentOrder + 4;
            // For example, currentOrder 5 covers orders 5 to 8: order 5 gets status 3, an empty
            // label and the finish text, then status 4 with labels 6, 7 and 8. Near
            // Integer.MAX_VALUE the addition overflows, end turns negative, no step is added and
            // showSteps hides the container.
            for (int order = currentOrder; order < end; order++) {
                steps.add(new StepUiModel().setOrderStatus(order == currentOrder ? 3 : 4).setDesc(order == currentOrder ? "" : order + "").setStatusDesc(order == currentOrder ? finishText : incentiveText));
            }
        }
        // The log string, built from each StepUiModel.toString, is only assembled when logging is
        // enabled.
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_LOG", "step UI: " + steps.toString());
        }
        return steps;
    }

    private void showSteps(List<StepUiModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 19708, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty step list hides the whole step container.
        if (ListUtils.isEmpty((Collection) list)) {
            ViewUtils.setGone(this.stepContainer);
            return;
        }
        ArrayList stepViews = new ArrayList();
        stepViews.add(this.firstStepItem);
        stepViews.add(this.secondStepItem);
        stepViews.add(this.thirdStepItem);
        stepViews.add(this.fourthStepItem);
        // Slots are paired with models by index, so only the first four models are ever used.
        for (int i = 0; i < 4; i++) {
            View view = (View) ListUtils.get(stepViews, i);
            StepUiModel stepUiModel = ListUtils.get(list, i);
            // A null slot view or model hides the container and returns; slots filled earlier in
            // the loop keep their content but are hidden with it.
            if (view == null || stepUiModel == null) {
                ViewUtils.setGone(this.stepContainer);
                return;
            }
            showStep(view, stepUiModel);
        }
        // Reached only when all four slots were filled.
        ViewUtils.setVisible(this.stepContainer);
    }

    private void showStep(View view, StepUiModel stepUiModel) {
        int triangleRes;
        SpannableString styledText;
        int stepTriangleRes;
        // Also returns early on a null view or model, although showSteps already stops before
        // passing either.
        if (PatchProxy.proxy(new Object[]{view, stepUiModel}, this, changeQuickRedirect, false, 19709, new Class[]{View.class, StepUiModel.class}, Void.TYPE).isSupported || view == null || stepUiModel == null) {
            return;
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_step_tips_icon);
        SqkbTextView iconDescText = (SqkbTextView) view.findViewById(R.id.tv_step_tips_icon_desc);
        SqkbTextView statusDescText = (SqkbTextView) view.findViewById(R.id.tv_status_desc);
        ImageView triangleView = (ImageView) view.findViewById(R.id.iv_triangle);
        Guideline guideline = (Guideline) view.findViewById(R.id.guideline_v);
        // Defaults for a status without its own values: the first-order finish icon, the plain
        // rounded background and desc at size 10 as the status text; stepIconRes starts at -1 and
        // only cases 1 to 4 set it.
        int iconRes = R.mipmap.title_search_system_buy_more_rebate_first_order_finish_icon;
        String desc = StringUtils.nullToEmpty(stepUiModel.getDesc());
        String statusDesc = StringUtils.nullToEmpty(stepUiModel.getStatusDesc());
        int stepIconRes = -1;
        int backgroundRes = R.drawable.title_search_module_buy_more_rebate_tips_text_bg_rectangle_corner;
        SpannableString statusText = SpanUtils.createSpannable(desc, 10);
        // buildSteps gives statuses 1 and 2 only to step one; those set the guideline to 1.0,
        // while 3 and 4 set it to 0.7. Status 1 uses 2 dp horizontal and 1 dp vertical padding,
        // the others 3 dp on every side.
        switch (stepUiModel.getOrderStatus()) {
            case 1:
                statusText = SpanUtils.createSpannableWithSize(statusDesc, 10, -5592406);
                statusDescText.setPadding(DensityUtils.dpToPx(getActivity(), 2.0f), DensityUtils.dpToPx(getActivity(), 1.0f), DensityUtils.dpToPx(getActivity(), 2.0f), DensityUtils.dpToPx(getActivity(), 1.0f));
                guideline.setGuidelinePercent(1.0f);
                triangleRes = R.drawable.title_search_module_buy_more_rebate_tips_text_triangle_up;
                stepIconRes = iconRes;
                break;
            case 2:
                // Status 2 is the only one with the unfinish background and the unfinish triangle,
                // and its status text uses colour -1.
                iconRes = R.mipmap.title_search_system_buy_more_rebate_first_order_incentive_icon;
                backgroundRes = R.drawable.title_search_module_buy_more_rebate_tips_text_unfinish_bg_rectangle_corner;
                styledText = SpanUtils.createSpannableWithSize(statusDesc, 10, -1);
                statusDescText.setPadding(DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f));
                guideline.setGuidelinePercent(1.0f);
                stepTriangleRes = R.drawable.title_search_module_buy_more_rebate_tips_text_first_order_unfinish_triangle_up;
                triangleRes = stepTriangleRes;
                stepIconRes = iconRes;
                statusText = styledText;
                break;
            case 3:
                iconRes = R.mipmap.title_search_system_buy_more_rebate_second_order_finish_icon;
                styledText = SpanUtils.createSpannableWithSize(statusDesc, 10, -5592406);
                statusDescText.setPadding(DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f));
                guideline.setGuidelinePercent(0.7f);
                stepTriangleRes = R.drawable.title_search_module_buy_more_rebate_tips_text_triangle_up;
                triangleRes = stepTriangleRes;
                stepIconRes = iconRes;
                statusText = styledText;
                break;
            case 4:
                iconRes = R.mipmap.title_search_system_buy_more_rebate_second_order_incentive_icon;
                // Status 4 is the only one that draws the status text at size 11 instead of 10.
                styledText = SpanUtils.createSpannableWithSize(statusDesc, 11, -44748);
                statusDescText.setPadding(DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f), DensityUtils.dpToPx(getActivity(), 3.0f));
                guideline.setGuidelinePercent(0.7f);
                stepTriangleRes = R.drawable.title_search_module_buy_more_rebate_tips_text_triangle_up;
                triangleRes = stepTriangleRes;
                stepIconRes = iconRes;
                statusText = styledText;
                break;
            default:
                // Any other status keeps desc as the status text, leaves -1 in the icon, triangle
                // and background ids, and skips the padding and guideline changes, so those keep
                // their earlier values.
                triangleRes = -1;
                backgroundRes = -1;
                break;
        }
        // Every status writes the same five outputs; the icon description always shows desc, while
        // the status text shows the spannable chosen above.
        iconView.setImageResource(stepIconRes);
        iconDescText.setText(desc);
        statusDescText.setText(statusText);
        statusDescText.setBackgroundResource(backgroundRes);
        triangleView.setImageResource(triangleRes);
    }
}

/*
 * Shows a guide dialog that cannot be cancelled, slides a panel up, fills it from a Lead and
 * slides it away again. On creation it binds the text of the first element whose needCase is 1,
 * gives the lead's cases to an auto-scrolling list and starts a 10-second timer. When the timer
 * ends, the exit animation runs; its end dismisses the dialog and reports a quit. Tapping the
 * title or description routes to that element's jump URL and dismisses, and the back image starts
 * the exit animation. View, click and quit events go to StatBuilder with maps built by the static
 * helpers.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.alert.bean.Lead;
import com.lanrito.card.alert.lead.LeadCasesBinder;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.view.CpAutoScrollView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogReporter;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导弹窗
 */

public class LeadDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Robust hot-fix redirect: every method first asks PatchProxy whether a patch handles the
     * call, and if so returns at once, passing back the patch's result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Lead lead;
    private PingbackPage pingbackPage;
    private View leadView;
    private CountDownTimer countDownTimer;
    private AnimatorSet animatorSet;
    /**
     * 350 dp converted to pixels once per dialog; the panel starts and ends its slide this far
     * below its resting place, for example 1050 px at density 3.
     */
    private final int slideDistance = DensityUtils.dpToPx(CardApp.getApp(), 350f);
    /**
     * Element whose title and description are shown; it stays null when no element has needCase 1,
     * and then tapping either text only dismisses.
     */
    private Lead.ElementsBean selectedElement;

    public LeadDialog(Activity ownerActivity, Lead lead, PingbackPage pingbackPage) {
        super(ownerActivity, R.style.dialog_free_guide);
        setOwnerActivity(ownerActivity);
        // The back key and outside taps cannot close the dialog, so it closes only through the
        // back image, a text tap or the 10-second timer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.lead = lead;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5610, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the enter animation needs
        // the leadView that initViews assigns.
        setContentView(R.layout.dialog_lead);
        initViews();
        startEnterAnimation();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Cancelling here stops a pending onFinish from firing after dismissal, and nulling the
        // field lets a second dismiss skip this step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leadView = findViewById(R.id.cl_lead);
        findViewById(R.id.iv_back).setOnClickListener(this);
        bindContent();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        reportShow();
        // Besides the StatBuilder view event sent by reportShow, a real-time event is posted on
        // each show.
        RealTimeLogReporter.everyTimes().addEvent("show_search_sign_lead", "1").post();
    }

    private void bindContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View oneCaseView = findViewById(R.id.cl_one_case);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvTitle.setOnClickListener(this);
        tvDesc.setOnClickListener(this);

        // With no lead or no elements, the time, title and description keep whatever the layout
        // gives them.
        if (lead != null && !CollectionUtils.isEmpty(lead.getElements())) {
            Lead.ElementsBean validElement = findNeedCaseElement(lead);
            if (validElement != null) {
                selectedElement = validElement;
                // The time shown is the moment of binding, not a value taken from the lead.
                tvTime.setText(DateFormatUtils.formatTime(System.currentTimeMillis()));
                tvTitle.setText(validElement.getTitle());
                tvDesc.setText(validElement.getDesc());
            }
        }

        CpAutoScrollView autoScrollView = (CpAutoScrollView) findViewById(R.id.vi_auto);
        // Three rows are visible at once, and scrolling begins 1500 ms after start.
        autoScrollView.setShowItemCount(3);
        autoScrollView.setItemListener(new LeadCasesBinder());
        autoScrollView.setStartDelay(1500);
        if (lead != null) {
            autoScrollView.setDatas(lead.getCases(), false);
        }

        // The one-case block is made visible whether or not a needCase element was found.
        ViewUtils.setVisible(oneCaseView);
        // 10000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish has an
        // effect.
        countDownTimer = new CountDownTimer(10000, 1 * 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5629, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cancel();
                // If the dialog was already closed, for example by a text tap, no exit animation
                // is started.
                if (isShowing()) {
                    startExitAnimation();
                }
            }
        }.start();
    }

    private void startEnterAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet = new AnimatorSet();
        // translationY goes from slideDistance to 0 over 300 ms, so the panel rises from below
        // into place.
        animatorSet.play(ObjectAnimator.ofFloat(leadView, "translationY", slideDistance, 0));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void startExitAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet = new AnimatorSet();
        // The reverse of the enter slide: from resting position down by slideDistance over 300 ms,
        // replacing the field's earlier set.
        animatorSet.play(ObjectAnimator.ofFloat(leadView, "translationY", 0f, slideDistance));
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 5630, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                // Dismissing only when the slide ends lets the panel leave the screen first;
                // dismiss also cancels the timer.
                dismiss();
                reportQuit();
            }
        });
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5617, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The back image slides the panel out, and the dialog is dismissed once that animation
        // ends.
        if (view.getId() == R.id.iv_back) {
            startExitAnimation();
            reportQuit();
        } else if (view.getId() == R.id.tv_title || view.getId() == R.id.tv_desc) {
            // Both text views route through the same selectedElement, which may be null.
            openJumpUrl(selectedElement);
        }
    }

    private void openJumpUrl(Lead.ElementsBean element) {
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 5618, new Class[]{Lead.ElementsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routing and the click report need both an element and a non-empty jump URL, but the
        // dialog is dismissed in every case, without the exit animation.
        if (element != null && !StringUtils.isEmpty(element.getJumpUrl())) {
            UrlRouter.routeUrl(PingbackBuilder.create(getOwnerActivity(), element.getJumpUrl(), pingbackPage));
            reportClick(element);
        }
        dismiss();
    }

    private Lead.ElementsBean findNeedCaseElement(Lead lead) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lead}, this, changeQuickRedirect, false, 5620, new Class[]{Lead.class}, Lead.ElementsBean.class);
        if (patchProxyResult.isSupported) {
            return (Lead.ElementsBean) patchProxyResult.result;
        }
        // Returns null for a missing lead, an empty element list or no match.
        if (null == lead || CollectionUtils.isEmpty(lead.getElements())) {
            return null;
        }
        for (Lead.ElementsBean element : lead.getElements()) {
            // The first match wins: for needCase values [0, 1, 1], the second element is returned.
            if (1 == element.getNeedCase()) {
                return element;
            }
        }
        return null;
    }

    private void reportShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // View and quit events carry every element, while a click carries only the tapped one;
        // each sends type 1, and ab_value falls back to "" when lead is null.
        StatBuilder.view("teach_cover_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "teach_cover"))
                .objectInfo(buildLeadParams(lead))
                .putExtend("type", 1)
                .putExtend("ab_value", lead != null ? lead.getGroupAb() : "")
                .send();
    }

    private void reportClick(Lead.ElementsBean element) {
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 5622, new Class[]{Lead.ElementsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("teach_cover_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "teach_cover"))
                .objectInfo(buildElementParams(element))
                .putExtend("type", 1)
                .putExtend("ab_value", lead != null ? lead.getGroupAb() : "")
                .send();
    }

    private void reportQuit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.quit()
                .eventName("teach_cover_quit")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "teach_cover"))
                .objectInfo(buildLeadParams(lead))
                .putExtend("type", 1)
                .putExtend("ab_value", lead != null ? lead.getGroupAb() : "")
                .send();
    }

    /**
     * Builds {"elements": [one map per element, in list order]}, or returns null when there is no
     * lead or no element; a null element gives a null entry.
     */
    public static HashMap<String, Object> buildLeadParams(Lead lead) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lead}, null, changeQuickRedirect, true, 5624, new Class[]{Lead.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap) patchProxyResult.result;
        }
        if (lead == null || CollectionUtils.isEmpty(lead.getElements())) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        List<Map<String, Object>> elements = new ArrayList<>();
        for (Lead.ElementsBean element : lead.getElements()) {
            elements.add(buildElementMap(element));
        }
        map.put("elements", elements);
        return map;
    }

    /**
     * Wraps one element in the same {"elements": [...]} shape as buildLeadParams, so click
     * payloads match view and quit payloads.
     */
    public static HashMap<String, Object> buildElementParams(Lead.ElementsBean element) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{element}, null, changeQuickRedirect, true, 5625, new Class[]{Lead.ElementsBean.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap) patchProxyResult.result;
        }
        if (element == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        List<Map<String, Object>> elements = new ArrayList<>();
        elements.add(buildElementMap(element));
        map.put("elements", elements);
        return map;
    }

    /**
     * Copies five element fields into a fresh map; needCase is stored boxed as an Integer.
     */
    public static HashMap<String, Object> buildElementMap(Lead.ElementsBean element) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{element}, null, changeQuickRedirect, true, 5626, new Class[]{Lead.ElementsBean.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap) patchProxyResult.result;
        }
        if (element == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", element.getTitle());
        map.put("desc", element.getDesc());
        map.put("jump_url", element.getJumpUrl());
        map.put("need_case", element.getNeedCase());
        map.put("alert_trace_id", element.getAlertTraceId());
        return map;
    }

}

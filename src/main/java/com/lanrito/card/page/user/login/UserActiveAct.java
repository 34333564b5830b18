/*
 * Drives the card activation screen: the user enters a name, card number, card code and phone,
 * requests an SMS code, and submits everything to register and log in. initData reads the launch
 * extras, and initContentView then wires the five inputs and two buttons, so it relies on
 * pingbackPage and activeParams already being set. Text changes re-evaluate which buttons are
 * enabled. The SMS button may first require a verification challenge, and the submit result either
 * logs in and closes the page, or asks for confirmation in a dialog. Almost every step also sends
 * an analytics event tagged with the page's pingback data.
 */
package com.lanrito.card.page.user.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.text.TextUtils2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.LoginStateManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.login.bean.UserActiveParams;
import com.lanrito.card.page.user.login.bean.UserActiveResult;
import com.lanrito.card.page.user.login.captcha.CaptchaListenerAdapter;
import com.lanrito.card.page.user.login.helper.CaptchaHelper;
import com.lanrito.card.view.CountdownTextView;
import com.lanrito.card.view.CpEditText;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 用户注册或激活Activity
 */
public class UserActiveAct extends CpFragmentActivity implements TextWatcher, View.OnClickListener {

    //<editor-fold defaultstate="collapsed" desc="属性与控件">

    private CpEditText nameEditText;
    private CpEditText cardNumEditText;
    private CpEditText cardCodeEditText;
    private CpEditText phoneEditText;
    private CpEditText captchaEditText;
    private CpTextView activeButton;
    private CountdownTextView retryCountdownView;
    private CpTextView activeDescView;

    private String wxCode; //绑定的微信code
    private UserActiveParams activeParams; //预置参数

    /**
     * Counts SMS requests started from this instance; it is raised before each request is sent, so
     * failed requests count too. With a limit of 3, the first three taps send directly (count 0,
     * 1, 2) and the fourth needs the challenge.
     */
    private int sendCount;
    private String traceId; //用户点击“发送获取验证码”时生成的 req_trace_id
    /**
     * Page identity used by every report method and spid on this screen; it is built in initData
     * from the launching page with "active_card".
     */
    private PingbackPage pingbackPage;
    //</editor-fold>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_active_activity);
        // Paired with the release in onDestroy; these two calls must stay balanced across the
        // activity's lifetime.
        LoginStateManager.getInstance().acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the countdown on the way out so a running timer does not outlive the screen.
        retryCountdownView.reset();
        LoginStateManager.getInstance().release();
    }

    @Override
    public void initData() {
        // The extra keys read here must match the ones written in launchIntent. One launch path
        // leaves wxCode empty and the other leaves params null.
        wxCode = getIntent().getStringExtra("wxCode");
        activeParams = (UserActiveParams) getIntent().getSerializableExtra("params");
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        pingbackPage = PingbackPageUtil.resetFromPage(page, "active_card");
    }

    @Override
    public void initTitleView() {
        addTitleMiddleTextViewWithBack("激活南极卡").setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void initContentView() {

        // Listeners are registered before fillInputFromParams runs, so its setText calls fire
        // afterTextChanged and refresh the button states for the prefilled values.
        getExDecorView().setBackgroundColor(Color.WHITE);
        nameEditText = findViewById(R.id.etName);
        nameEditText.addTextChangedListener(this);
        cardNumEditText = findViewById(R.id.etCardNum);
        cardNumEditText.addTextChangedListener(this);
        cardCodeEditText = findViewById(R.id.etCardCode);
        cardCodeEditText.addTextChangedListener(this);
        phoneEditText = findViewById(R.id.etCardPhone);
        phoneEditText.addTextChangedListener(this);
        captchaEditText = findViewById(R.id.etCode);
        captchaEditText.addTextChangedListener(this);

        retryCountdownView = findViewById(R.id.tvRetryAndCountDown);
        retryCountdownView.setOnClickListener(this);
        activeButton = findViewById(R.id.tvActive);
        activeButton.setOnClickListener(this);

        activeDescView = findViewById(R.id.tvActiveDesc);
        loadActiveDesc();
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
        // The page view is reported only after setCurrentPingbackPage, so the event carries this
        // page's identity.
        reportActiveView();
        fillInputFromParams();

    }

    private void loadActiveDesc() {
        String activeDesc = CpApp.getApp().getActiveDesc();
        if (StringUtils.isEmpty((CharSequence) activeDesc)) {
            // With no description text, the start drawable is cleared (resource 0) so no icon
            // shows beside an empty line.
            TextViewUtils.setStartDrawableResource(activeDescView, 0);
        }
        activeDescView.setText(activeDesc);
    }

    private void fillInputFromParams() {
        // Only the launchWithParams path supplies params. Otherwise the fields stay blank, and the
        // captcha field is never prefilled on either path.
        if (activeParams == null) {
            return;
        }
        nameEditText.setText(activeParams.getName());
        cardNumEditText.setText(activeParams.getCardNum());
        cardCodeEditText.setText(activeParams.getCardPass());
        phoneEditText.setText(activeParams.getMoblie());
    }

    @Override
    public void onPageCommonPvEventPostPre(StatBuilder builder) {
        // Tags the automatic page view event, enabled in initContentView, with the page plus the
        // "default" module.
        builder.spid(Spid.newSpid()
                .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default"))
                .toSpidContent());
    }

    @Override
    public void onPageBackEventPostPre(StatBuilder builder) {

        builder.spid(Spid.newSpid()
                .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default"))
                .toSpidContent());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits in any of the five inputs, since this activity is the single watcher for
        // all of them.
        updateButtonState();
    }

    private void updateButtonState() {
        // The active button is enabled only when all five trimmed fields are non-empty. It does
        // not check the phone format, which is checked only for the SMS button below.
        if (StringUtils.isEmpty((CharSequence) TextViewUtils.getTrimmedText(nameEditText))
                || StringUtils.isEmpty((CharSequence) TextViewUtils.getTrimmedText(cardNumEditText))
                || StringUtils.isEmpty((CharSequence) TextViewUtils.getTrimmedText(cardCodeEditText))
                || StringUtils.isEmpty((CharSequence) TextViewUtils.getTrimmedText(phoneEditText))
                || StringUtils.isEmpty((CharSequence) TextViewUtils.getTrimmedText(captchaEditText))) {

            activeButton.setEnabled(false);
        } else {
            activeButton.setEnabled(true);
        }

        // This is independent of the first check: a valid phone enables the SMS button even while
        // other fields are still empty.
        if (!isValidPhone(TextViewUtils.getTrimmedText(phoneEditText))) {
            retryCountdownView.setEnabled(false);
        } else {
            retryCountdownView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int seq = v.getId();
        if (seq == R.id.tvRetryAndCountDown) {
            // A fresh trace id is made on every tap, before validation, so even a rejected tap's
            // report carries a new id. The SMS request and challenge callbacks reuse this same id.
            traceId = generateTraceId();
            String phone = TextViewUtils.getTrimmedText(phoneEditText);
            if (!isValidPhone(phone)) {
                ToastUtils.showToast(this, "请输入正确的手机号");
                reportCaptchaClick(1);
                return;
            }
            if (sendCount >= CpApp.getApp().getCaptchaLimit()) {//发送次数达到上限时，先进行人机验证
                CaptchaHelper.showCaptcha(this, new CaptchaListenerAdapter() {
                    @Override
                    public void onValidate(String result, String validateResult, String message) {
                        // An empty validateResult counts as a failed challenge and sends nothing.
                        // Only a non-empty one goes on to request the SMS.
                        if (StringUtils.isEmpty((CharSequence) validateResult)) {
                            reportCaptchaCallback(1, 0, message);
                        } else {
                            sendCaptcha(phone);
                            reportCaptchaCallback(2, 0, message);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.showToast(UserActiveAct.this, StringUtils.isEmpty((CharSequence) errorMsg) ? "验证异常，稍后再试" : errorMsg);
                        reportCaptchaCallback(1, errorCode, errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(UserActiveAct.this, "需要验证成功才可获取验证码");
                        reportCaptchaCallback(1, -1, "cancel");
                    }
                });
            } else {
                sendCaptcha(phone);
            }


            // Reported as type 2 once the tap passes phone validation, whether the SMS was sent
            // directly or the challenge was only opened.
            reportCaptchaClick(2);
        } else if (seq == R.id.tvActive) {
            submitActive();
            reportActiveClick();
        }
    }

    /**
     * type is 1 for a failed or cancelled challenge and 2 for a passed one. code is the SDK error
     * code, 0 from onValidate, or -1 for cancel.
     */
    private void reportCaptchaCallback(int type, int code, String msg) {
        StatBuilder.monitor()
                .eventName("captcha_callback")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "captcha"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "captcha"))
                        .toSpidContent())
                    .putExtend("type", type)
                    .putExtend("code", code)
                    .putExtend("msg", (Object) msg)
                    .putExtend("req_trace_id", (Object) traceId)
                .send();
    }

    private String generateTraceId() {
        // An MD5 of the device id concatenated with the current milliseconds, so two taps on one
        // device differ by their timestamp.
        return Md5Hasher.md5(DeviceIdManager.getInstance().getDeviceId() + System.currentTimeMillis());
    }

    private void sendCaptcha(String phone) {
        // The countdown view is updated before the network call, so it changes even when the
        // request later fails.
        retryCountdownView.initView();
        sendCount++;
        executeHttpTask(2,
                UserApi.sendSms(phone, "2", traceId),
                new TaskCallback(String.class) {
                    @Override
                    public void onTaskResult(Object result) {
                        showSentToast((String) result);
                    }

                    public void showSentToast(String result) {
                        ToastUtils.showToast(UserActiveAct.this, "验证码已发送");
                    }

                    @Override
                    public void onTaskFailed(int errorCode, String errorMessage) {
                        ToastUtils.showToast(UserActiveAct.this, StringUtils.isEmpty((CharSequence) errorMessage) ? "网络错误，请重试" : errorMessage);
                    }
                });
    }

    private void submitActive() {
        String name = TextViewUtils.getTrimmedText(nameEditText);
        String cardNum = TextViewUtils.getTrimmedText(cardNumEditText);
        String cardCode = TextViewUtils.getTrimmedText(cardCodeEditText);
        executeHttpTask(1,
                UserApi.register(TextViewUtils.getTrimmedText(phoneEditText),
                        TextViewUtils.getTrimmedText(captchaEditText),
                        name, cardNum, cardCode, wxCode),
                new TaskCallback(UserActiveResult.class) {
                    @Override
                    public void onTaskResult(Object result) {
                        handleResult((UserActiveResult) result);
                    }

                    public void handleResult(UserActiveResult result) {
                        // The response can arrive after the page is closing, in which case no
                        // toast, dialog or login is performed.
                        if (UserActiveAct.this.isFinishing()) {
                            return;
                        }
                        // Without a user object there is nothing to log in with, so the page stays
                        // open and only shows an error toast.
                        if (result == null || result.getUser() == null) {
                            ToastUtils.showToast(UserActiveAct.this, "系统异常，稍后再试");
                        } else if (result != null && result.getExtra_msg() != null
                                && StringUtils.sameText((CharSequence) result.getExtra_msg().getType(), (CharSequence) "confirm")) {
                            // On the "confirm" type the login is held back: the session is stored
                            // only if the user presses the dialog's confirm button, and cancelling
                            // leaves the page open and not logged in.
                            showExtraMsgDialog(result);
                        } else {
                            // Any other result logs in at once. A "toast" type extra message is
                            // shown first, and any other type is ignored.
                            showToastMsg(result);
                            onActiveSuccess(result);
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorCode, String errorMessage) {
                        ToastUtils.showToast(UserActiveAct.this, StringUtils.isEmpty((CharSequence) errorMessage) ? "系统异常，稍后再试" : errorMessage);
                        // The status field here carries the server error code, while the toast
                        // branch in showToastMsg reports 1.
                        reportToastView(errorCode);
                    }
                });
    }

    private void showExtraMsgDialog(UserActiveResult result) {
        UserActiveResult.ExtraMsgBean extraMsg = result.getExtra_msg();
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The dialog can be dismissed by back or an outside touch. Neither of these calls
        // onAlertCancel, so no alert_click is reported then.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(extraMsg.getText());
        dialog.setLeftText(extraMsg.getCancel_button_text());
        dialog.setRightText(extraMsg.getConfirm_button_text());
        dialog.setLeftListener(dialog1 -> onAlertCancel(dialog1));
        dialog.setRightListener(dialog1 -> onAlertConfirm(result, dialog1));
        dialog.show();
        reportAlertView();
    }

    private void onAlertCancel(BaseDialog dialog) {
        dialog.dismiss();
        reportAlertClick(2);
    }

    private void onAlertConfirm(UserActiveResult result, BaseDialog dialog) {
        dialog.dismiss();
        // Reached only from the confirm dialog and completes the same login as the direct success
        // path.
        onActiveSuccess(result);
        reportAlertClick(1);
    }

    private void showToastMsg(UserActiveResult result) {
        if (result.getExtra_msg() != null && StringUtils.sameText((CharSequence) result.getExtra_msg().getType(), (CharSequence) "toast")) {
            // nullToEmpty keeps a missing text from reaching the toast as null.
            ToastUtils.showToast(this, StringUtils.nullToEmpty(result.getExtra_msg().getText()));
            reportToastView(1);
        }
    }

    private void onActiveSuccess(UserActiveResult result) {
        // Hands the returned user to the session store as a successful login and then closes this
        // screen. The finish call in turn triggers the release in onDestroy.
        AccountManager.getInstance().getSessionStore().onLoginSuccess(result.getUser());
        finish();
    }

    /**
     * 是否是合法的国内11位手机号
     */
    private boolean isValidPhone(String phone) {
        // The number must be exactly 11 digits with a leading 1: "12345678901" passes, while
        // "1234567890" (10 digits) and "22345678901" fail. An empty field also fails, which keeps
        // the SMS button disabled.
        return TextUtils2.matches2(phone, "^[1][0-9]{10}$");
    }

    /**
     * 验证码按钮点击上报
     *
     * @param type 1 - 失败，2 - 成功
     */
    private void reportCaptchaClick(int type) {
        // Each report uses the "captcha" module, and req_trace_id links this click to the later
        // challenge callback for the same tap.
        StatBuilder.click("captcha_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "captcha"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "captcha"))
                        .toSpidContent())
                .putExtend("type", type)
                .putExtend("req_trace_id", (Object) traceId)
                .send();
    }

    /**
     * 激活按钮点击上报
     */
    private void reportActiveClick() {
        // This is sent on every tap of the active button, before the register request has
        // returned.
        StatBuilder.click("active_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "input_content"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "input_content"))
                        .toSpidContent())
                .send();
    }

    /**
     * 激活页面显示上报
     */
    private void reportActiveView() {
        StatBuilder.view("active_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "input_content"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "input_content"))
                        .toSpidContent())
                .send();
    }

    /**
     * Alert点击上报
     *
     * @param alertOption 1 - 确定，2 - 取消
     */
    private void reportAlertClick(int alertOption) {
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "input_content"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "input_content"))
                        .toSpidContent())
                .putExtend("operation", alertOption)
                .send();
    }

    /**
     * 弹窗显示上报
     */
    private void reportAlertView() {
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "input_content"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "input_content"))
                        .toSpidContent())
                .send();
    }

    /**
     * 弹出toast的上报
     */
    private void reportToastView(int state) {
        // The state argument is either 1 for a server toast or the failure error code.
        StatBuilder.view("toast_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "input_content"))
                .spid(Spid.newSpid()
                        .setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "input_content"))
                        .toSpidContent())
                .putExtend("status", state)
                .send();
    }

    //<editor-fold defaultstate="collapsed" desc="启动ACTIVITY">
    public static void launchWithWxCode(Activity activity, String wxCode, PingbackPage page) {
        // On this path params is null, so the form starts empty and wxCode is sent along with the
        // register request.
        launchIntent(activity, null, wxCode, page);
    }

    public static void launchWithParams(Activity activity, UserActiveParams params, PingbackPage page) {
        // On this path wxCode is set to an empty string, so register receives an empty value.
        launchIntent(activity, params, "", page);
    }

    private static void launchIntent(Activity activity, UserActiveParams params, String wxCode, PingbackPage page) {
        // Each launch starts a new activity through startActivity without waiting for a result.
        // The outcome shows up only as a stored login session.
        Intent intent = new Intent(activity, UserActiveAct.class);
        intent.putExtra("wxCode", wxCode);
        intent.putExtra("params", params);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }
    //</editor-fold>

}

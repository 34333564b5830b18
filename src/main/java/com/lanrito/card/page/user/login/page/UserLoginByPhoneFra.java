/*
 * Drives the phone-number step of login: the user types on an in-page number keyboard, the digits
 * are formatted into the phone field, and the next button is enabled only while the spaceless text
 * is a valid phone. On tap, the number is checked and an SMS code is requested from the login
 * presenter, either right away or after an image captcha once earlier send counts reach a limit.
 * The presenter reports back through onSendCodeSuccess, onSendCodeError and onSmsCodeFailed, which
 * clear the button progress, show a toast or an activation dialog, or post a result event. Each
 * step also sends click or view statistics tagged with the pingback page built in initData.
 */
package com.lanrito.card.page.user.login.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nis.captcha.CaptchaListener;
import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.login.captcha.CaptchaListenerAdapter;
import com.lanrito.card.page.user.login.entity.LoginResult;
import com.lanrito.card.page.user.login.helper.PhoneInputHelper;
import com.lanrito.card.page.user.login.page.base.UserLoginBaseFra;
import com.lanrito.card.view.CpEditText;
import com.lanrito.card.view.CpProgressView;
import com.lanrito.card.view.ExNumberKeyBoardView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;

import java.lang.ref.WeakReference;

/**
 * 手机号登录Fra
 */
public class UserLoginByPhoneFra extends UserLoginBaseFra implements CpEditText.SelectionChangeListener, ExNumberKeyBoardView.KeyActionListener {
    /**
     * Assigned by the ButterKnife binding in initContentView and reset to null by unbind in
     * onDestroy, so callbacks that may run later check mBtnNext for null first.
     */
    @BindView(R.id.etPhone)
    CpEditText mEtPhone;
    @BindView(R.id.btnNext)
    CpProgressView mBtnNext;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvLoginTitle)
    TextView mTvLoginTitle;
    @BindView(R.id.cpReminderTitle)
    TextView mTvTipMsg;
    @BindView(R.id.viewKeyboard)
    ExNumberKeyBoardView mViewKeyboard;

    private PingbackPage pingbackPage;
    /**
     * Fixed label shown on the next button from initContentView onward.
     */
    private final String verifyCodeLabel = "获取验证码";

    Unbinder unbinder;

    /**
     * Created in initContentView; the captcha callback posts message 272 here, and the handler
     * then calls sendCode.
     */
    private FragmentHandler handler;

    /**
     * Last selection start reported by the field, read by insertAtCursor and deleteAtCursor to
     * edit at the caret.
     */
    private int cursorPos;

    @Override
    public void initTitleView() { }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set here, before initContentView binds views to it.
        setContentView(R.layout.page_user_login_by_phone_fra_new);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        // Nulling handler makes the captcha listener's onValidate skip posting, so a captcha
        // finished after destroy sends no code.
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void initData() {
        // The page passed in newInstance is copied before being reset to "phone_login", so the
        // caller's object is not changed.
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");
        PingbackPage copyPage = PingbackPageUtil.copyPage(page);
        pingbackPage = PingbackPageUtil.resetFromPage(copyPage, "phone_login");
    }

    @Override
    public void initContentView() {
        unbinder = ButterKnife.bind(this, getExDecorView());

        mEtPhone.addTextChangedListener(this);
        mEtPhone.setSelectionChanged(this);
        // The system keyboard is suppressed because mViewKeyboard feeds input through onTextInput
        // and onDelete.
        PhoneInputHelper.disableSoftInput(getActivity(), mEtPhone);

        mBtnNext.hideProgress();
        // Stays disabled until afterTextChanged sees a valid phone number.
        mBtnNext.setEnabled(false);
        mBtnNext.setText(verifyCodeLabel);

        // Created after binding so that a captcha result can reach a fragment whose views exist.
        handler = new FragmentHandler(this);
        mViewKeyboard.setIOnKeyboardListener(this);
        setPingbackPage(pingbackPage);
        setPvEnabled(true); // pv打点开关
        setBackEventEnabled(true); // back打点开关
    }

    @Override
    public void onTrackPageView(StatBuilder statBuilder) {
        statBuilder.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default")).toSpidContent());
    }

    @Override
    public void onBackTrack(StatBuilder statBuilder) {
        statBuilder.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default")).toSpidContent());
    }

    @OnClick(R.id.btnNext)
    public void openNext() {
        String phone = getTrimmedText(mEtPhone);
        // The trimmed text must be exactly 11 digits and start with 1, so formatting spaces are
        // removed first and a ten-digit entry is rejected.
        if (!TextUtils2.matches2(phone, "^[1][0-9]{10}$")) {
            ToastUtils.showToast(getContext(), "请输入正确手机号");
            return;
        }
        // Stored in the inherited field that sendCode reads, including when it runs later from the
        // captcha path.
        this.phoneNumber = phone;
        int normalCount = getNormalCodeCount(phoneNumber);
        int voiceCount = getVoiceCodeCount(phoneNumber);
        // Example: 2 SMS sends and 0 voice sends go straight to sendCode, while a third SMS send
        // or any voice send shows the image captcha first.
        if (normalCount >= 3 || voiceCount >= 1) { // 发送短信验证码次数三次，语音验证码次数一次
            reportGraphAlertShow();
            this.validateCaptcha(createCaptchaListener());
        } else {
            this.sendCode();
        }

        // Sends the "phone_click" click statistic for every tap that passes the number check.
        this.trackPageView();
    }

    private void sendCode() {
        this.requestSmsCode(this.phoneNumber);
    }

    @OnClick(R.id.ivClose)
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reformats the field on each change; the spaces it may add are removed again by
        // getTrimmedText.
        PhoneInputHelper.formatPhoneNumber(mEtPhone, s);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils2.isPhone(UserLoginByPhoneFra.getTrimmedText(mEtPhone)))
            mBtnNext.setEnabled(true);
        else
            mBtnNext.setEnabled(false);
        // The cursor is only turned on once there is text, not turned off again when the field is
        // emptied.
        if (editable != null && editable.length() > 0) mEtPhone.setCursorVisible(true);
    }

    @Override
    public void onSelectionChanged3(int selStart, int selEnd) {
        cursorPos = selStart;
    }

    @Override
    public void onTextInput(String input) {
        insertAtCursor(input);
    }

    @Override
    public void onDelete() {
        // Passes the last index as the fallback position that deleteAtCursor's first branch
        // deletes.
        deleteAtCursor(mEtPhone.length() - 1);
    }

    private void requestSmsCode(String phone) {
        if (mBtnNext != null) {
            // Progress stays on until one of the presenter callbacks calls hideProgress.
            mBtnNext.showProgress();
            getLoginPresenter().sendSmsCode(phone);
        }
    }

    public void onVerifyResult(String validate, String msg) {
        // Ignored if the host is finishing; an empty validate string means the captcha failed and
        // no code is sent.
        if (isFinishing()) return;
        if (!StringUtils.isEmpty(validate)) sendCode();
    }

    /**
     * 1143005：手机号尚未激活，弹窗引导激活
     */
    @Override
    public void onSmsCodeFailed(String phoneNumber, int code, String msg) {
        if (isFinishing() || mBtnNext == null) return;

        // This code gets an activation dialog instead of a toast; every other failure shows the
        // server message or a default text.
        if (code == 1143005) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(String.format("手机号%s尚未激活南极卡", phoneNumber));
            dialog.setLeftText("取消");
            dialog.setLeftListener(this::onUnactivatedCancel);
            dialog.setRightText("免费激活");
            dialog.setRightListener(this::onUnactivatedConfirm);
            dialog.show();

            reportUnactivatedAlertShow();
        } else {
            ToastUtils.showToast(getContext(), StringUtils.isEmpty(msg) ? "网络错误，请重试" : msg);
        }
        // Clears progress right after the dialog is shown; the cancel path calls hideProgress
        // again.
        mBtnNext.hideProgress();
    }

    private void onUnactivatedCancel(BaseDialog baseDialog) {
        mBtnNext.hideProgress();
        baseDialog.dismiss();

        // Operation 2 marks cancel, and onUnactivatedConfirm sends 1 for the activate choice.
        reportUnactivatedClick(2);
    }

    private void onUnactivatedConfirm(BaseDialog baseDialog) {
        // Opens activation with the "wxCode" argument stored by newInstance and the same pingback
        // page.
        UserActiveAct.launchWithWxCode(getActivity(), getArgumentString("wxCode"), pingbackPage);
        baseDialog.dismiss();

        reportUnactivatedClick(1);
    }

    /**
     * 发送验证码失败
     */
    @Override
    public void onSendCodeError(int code, String msg) {
        if (isFinishing() || mBtnNext == null) return;
        ToastUtils.showToast(getContext(), StringUtils.isEmpty(msg) ? "获取验证码失败" : msg);
        mBtnNext.hideProgress();
    }

    // 发送验证码成功
    @Override
    public void onSendCodeSuccess(String phoneNumber, String msg) {
        if (isFinishing() || mBtnNext == null) return;
        // Posts a LoginResult of type 10002 with the spaceless number taken from the field, not
        // the phoneNumber argument.
        EventBusHelper.postEvent(new LoginResult(10002,
                UserLoginByPhoneFra.getTrimmedText(mEtPhone)));
        mBtnNext.hideProgress();
    }

    /**
     * 图片验证码回调
     */
    private CaptchaListener createCaptchaListener() {
        return new CaptchaListenerAdapter() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                if (!StringUtils.isEmpty(validate)) {
                    // Runs sendCode through the handler instead of calling it directly; when
                    // onDestroy has nulled the handler nothing is sent, but the click is still
                    // reported as type 1.
                    if (handler != null) handler.sendEmptyMessage(272);
                    reportGraphAlertClick(1);
                } else {
                    reportGraphAlertClick(2);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Captcha errors are reported as type 2, the same as a failed validation.
                reportGraphAlertClick(2);
            }
        };
    }

    @Override
    public void onLoginError2(int errorCode, String msg) {

    }

    /**
     * Handles only message 272 and reaches the fragment through a weak reference, so nothing is
     * sent once the fragment has been collected.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<UserLoginBaseFra> fragmentRef;

        private FragmentHandler(UserLoginBaseFra fra) {
            fragmentRef = new WeakReference<>(fra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 272 && fragmentRef != null) {
                UserLoginBaseFra fra = fragmentRef.get();
                if (fra instanceof UserLoginByPhoneFra) {
                    ((UserLoginByPhoneFra) fra).sendCode();
                }
            }
        }
    }

    /**
     * 插入字符串，到光标位置
     *
     * @param input 要插入的字符串
     */
    private void insertAtCursor(String input) {
        try {
            // Example: with text "138" and cursor 3 the input is appended; with cursor 1 it is
            // inserted at index 1 and the cursor moves to 2.
            int cursorPosition = getCursorPos();
            if (cursorPosition == getPhoneText().length()) {
                mEtPhone.append(input);
                setCursor(mEtPhone.length());
            } else if (cursorPosition < 0 || cursorPosition >= getPhoneText().length()) {
            } else {
                mEtPhone.getEditableText().insert(cursorPosition, input);
                // Moves the cursor forward one position whatever the input's length.
                setCursor(cursorPosition + 1);
            }
        } catch (Exception e) {
            // Any exception while editing is only printed, so a failed key press leaves the field
            // as it was.
            e.printStackTrace();
        }
    }

    private void deleteAtCursor(int maxDeleteIndex) {
        try {
            // Targets the character just before the caret; with the caret at 0 this gives -1 and
            // nothing is deleted.
            int cursorPosition = getCursorPos() - 1;
            if (cursorPosition == getPhoneText().length() && maxDeleteIndex >= 0) {
                mEtPhone.getText().delete(maxDeleteIndex, maxDeleteIndex + 1);
                setCursor(maxDeleteIndex);
            } else if (cursorPosition < 0 || cursorPosition >= getPhoneText().length()) {
            } else {
                // Example: text "138" with caret 2 deletes index 1, leaving "18" with the caret at
                // 1.
                mEtPhone.getText().delete(cursorPosition, cursorPosition + 1);
                setCursor(cursorPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getCursorPos() {
        return cursorPos;
    }

    private void setCursor(int nextCursorPos) {
        // Positions outside 0 to length are ignored, so setSelection is never given an
        // out-of-range index.
        if (nextCursorPos < 0 || nextCursorPos > mEtPhone.length())
            return;
        mEtPhone.setSelection(nextCursorPos);
    }

    private String getPhoneText() {
        return mEtPhone.getText().toString();
    }

    private void trackPageView() {
        // Despite its name, this sends a click event for the "captcha" module, not a page view.
        StatBuilder.click("phone_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "captcha"))
                .spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "captcha")).toSpidContent())
                .send();
    }

    private void reportGraphAlertShow() {
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "graph_alert"))
                .spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "graph_alert")).toSpidContent())
                .send();
    }

    private void reportGraphAlertClick(int type) {
        // Type 1 is a passed captcha; type 2 is a failed or errored one.
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "graph_alert"))
                .spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "graph_alert")).toSpidContent())
                .putExtend("type", type)
                .send();
    }

    private void reportUnactivatedAlertShow() {
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "unactivated_alert"))
                .spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "unactivated_alert")).toSpidContent())
                .send();
    }

    private void reportUnactivatedClick(int operation) {
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "unactivated_alert"))
                .spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "unactivated_alert")).toSpidContent())
                .putExtend("operation", operation)
                .send();
    }

    public static String getTrimmedText(TextView txtView) {
        // Removes every space, not only leading or trailing ones; a null view gives an empty
        // string.
        return txtView == null ? "" : txtView.getText().toString().replaceAll(" ", "");
    }

    public static UserLoginByPhoneFra newInstance(Context context, String wxCode,
                                                  PingbackPage pingbackPage) {
        Bundle arguments = new Bundle();
        arguments.putString("wxCode", wxCode);
        arguments.putSerializable("page", pingbackPage);
        // Arguments go in a Bundle so initData and onUnactivatedConfirm can read "page" and
        // "wxCode" after the fragment is recreated.
        return (UserLoginByPhoneFra) Fragment.instantiate(context,
                UserLoginByPhoneFra.class.getName(), arguments);
    }
}

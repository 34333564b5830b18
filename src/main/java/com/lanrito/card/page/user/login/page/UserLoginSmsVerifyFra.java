/*
 * Runs the SMS-code step of phone login. Digits from an on-screen number keyboard go into a hidden
 * edit text, each digit is mirrored into one of four boxes, and login is submitted once four
 * characters are present. The phone number comes from an EventBus LoginResult with status 10002,
 * which also resets the input. Resending an SMS or voice code first checks per-number counts, and
 * above the limits a captcha is shown instead. For the SMS path, a passed captcha posts a handler
 * message that performs the resend. Analytics record page view, back, captcha alert and resend
 * events.
 */
package com.lanrito.card.page.user.login.page;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.util.ListUtils;
import com.netease.nis.captcha.CaptchaListener;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.user.login.entity.LoginResult;
import com.lanrito.card.page.user.login.captcha.CaptchaListenerAdapter;
import com.lanrito.card.page.user.login.helper.PhoneInputHelper;
import com.lanrito.card.page.user.login.page.base.UserLoginBaseFra;
import com.lanrito.card.view.CountdownTextView;
import com.lanrito.card.view.CpEditText;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.ExNumberKeyBoardView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证码输入页面
 */
public class UserLoginSmsVerifyFra extends UserLoginBaseFra implements ExNumberKeyBoardView.KeyActionListener, CountdownTextView.CountDownListener {
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.page_user_login_sms_verify_fra_new);
		// Registration comes after setContentView, but events can still arrive before the views
		// are bound; onSendPhoneCodeEvent guards against that with the unbinder check.
		EventBusHelper.register(this);
	}

	/**
	 * Set only by onSendPhoneCodeEvent, so it stays null until a status 10002 event arrives after
	 * binding; sendSmsCode, sendVoiceCode and login all receive this value.
	 */
	private String phone;
	@BindView(R.id.tv_sms_fail)
	CpTextView                    mTvSmsFail;
	@BindView(R.id.ctv_re_voice)
	CpTextView mCtvReVoice;
	@BindView(R.id.tv_phone_number)
	CpTextView mTvPhoneNumber;
	@BindView(R.id.tv_retry_and_count_down)
	CountdownTextView mTvRetryAndCountDown;
	@BindView(R.id.view_keyboard)
	ExNumberKeyBoardView          mViewKeyboard;
	@BindView(R.id.ctv_sendCode)
	CpTextView                    mCtvSendCode;
	@BindView(R.id.ed_code)
	CpEditText                    mEdCode;
	@BindView(R.id.tv_phone_code1)
	CpTextView                    mTvPhoneCode1;
	@BindView(R.id.tv_phone_code2)
	CpTextView                    mTvPhoneCode2;
	@BindView(R.id.tv_phone_code3)
	CpTextView                    mTvPhoneCode3;
	@BindView(R.id.tv_phone_code4)
	CpTextView                    mTvPhoneCode4;

	/**
	 * Holds the four digit boxes in order, so list index equals digit position in the code.
	 */
	private List<CpTextView> codeViews;
	Unbinder unbinder;
	/**
	 * Read from the arguments in initData and passed through unchanged to login.
	 */
	private String         wxCode;
	private SmsVerifyHandler handler;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs whether or not a page view was sent; trackBackClick itself checks pageTracked.
		EventBusHelper.unregister(this);
		trackBackClick();
		if (mTvRetryAndCountDown != null) {
			mTvRetryAndCountDown.reset();
		}

		if (mViewKeyboard != null) {
			mViewKeyboard.destroyDrawingCache();
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void initData() {
		PingbackPage page = (PingbackPage) getArgumentSerializable("page");
		// The page from the arguments is copied and reset to "phone_code" before it becomes this
		// fragment's pingback page.
		pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(page), "phone_code");
		wxCode = getArgumentString("wxCode");
	}

	private final        String voiceLabel  = "语音验证码";
	private final        String resendLabel = "重新获取";

	@Override
	public void initContentView() {
		unbinder = ButterKnife.bind(this, getExDecorView());
		handler = new SmsVerifyHandler(this);
		mViewKeyboard.setIOnKeyboardListener(this);
		mTvRetryAndCountDown.setCountDownListener(this);
		// Soft input is disabled so digits enter mEdCode only through the custom keyboard
		// callbacks onKeyInput and onKeyDelete.
		PhoneInputHelper.disableSoftInput(getActivity(), mEdCode);
		// This fragment is the text watcher, so every edit drives onTextChanged (box display) and
		// afterTextChanged (auto submit).
		mEdCode.addTextChangedListener(this);
		mCtvSendCode.setTypeface(null, Typeface.BOLD);
		// 验证码输入框
		codeViews= new ArrayList<>();
		codeViews.add(mTvPhoneCode1);
		codeViews.add(mTvPhoneCode2);
		codeViews.add(mTvPhoneCode3);
		codeViews.add(mTvPhoneCode4);
		// Leaves only the first box enabled and clears the edit text and all boxes.
		resetCodeInput();

		setPingbackPage(pingbackPage);
	}

	private boolean pageTracked;
	private PingbackPage pingbackPage;

	public void trackPageView() {
		StatBuilder.pv()
				.eventName("common_pv")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "default"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default")).toSpidContent())
				.sessionId(PingbackPageUtil.getSessionOrEmpty(getPingbackPage()))
				.send();
		// Set once the pv is sent; setUserVisibleHint uses it to send only one page view, and
		// trackBackClick sends nothing until it is true.
		pageTracked = true;
	}

	public void trackBackClick() {
		if (pageTracked)
		StatBuilder.click()
				.eventName("back_click")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "default"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "default"))
					  .toSpidContent())
				.sessionId(PingbackPageUtil.getSessionOrEmpty(getPingbackPage()))
				.send();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible restarts the countdown view and sends the first page view; becoming
		// hidden resets the countdown. Before binding the view is null and nothing happens.
		if (mTvRetryAndCountDown != null) {
			if (isVisibleToUser) {
				mTvRetryAndCountDown.initView();
				if (!pageTracked)
					trackPageView();
			} else {
				mTvRetryAndCountDown.reset();
			}
		}
	}

	@OnClick(R.id.tv_retry_and_count_down)
	public void retryAndCounDown() {
		String phoneText = getTrimmedText(mTvPhoneNumber);
		// Sends directly only while the normal count is below 3 and the voice count is 0. For
		// example, counts 2 and 0 resend at once, while 3 and 0 show the captcha.
		boolean canSendDirectly = getNormalCodeCount(phoneText) < 3 && getVoiceCodeCount(phoneText) < 1;
		if (canSendDirectly) {
			resendSms();
		} else {
			trackAlertView();
			// Type 1 is stepOne, the only type whose captcha success triggers resendSms through
			// the handler.
			validateCaptcha(createCaptchaListener(1));
		}
	}

	@OnClick(R.id.tv_reLogin)
	public void backToPhone() {
		// Posts status 10001 with an empty message; the fragment itself only reacts to 10002.
		EventBusHelper.postEvent(new LoginResult(10001, ""));
	}

	@OnClick(R.id.ctv_re_voice)
	public void onViewClicked() {
		String phoneText = getTrimmedText(mTvPhoneNumber);
		boolean canSendDirectly = getNormalCodeCount(phoneText) < 3 && getVoiceCodeCount(phoneText) < 1;
		if (canSendDirectly) {
			requestVoiceCode();
		} else {
			trackAlertView();
			// Type 2 is stepTwo; its listener only records the alert click and requests no voice
			// code.
			validateCaptcha(createCaptchaListener(2));
		}
	}

	public void onVerifyResult(String action, int code, String result) {
	}

	@Override
	public void onSendCodeSuccess(String action, String result) {}

	public void onTokenResult(String action, String result) {}

	@Override
	public void onKeyInput(String digit) {
		try {
			mEdCode.append(digit);
			// Keeps the cursor at the end so the next appended digit follows the previous one.
			mEdCode.setSelection(mEdCode.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onKeyDelete() {
		try {
			int count = mEdCode.length();
			// On empty text deletePos is -1, so nothing is deleted.
			int deletePos = count - 1;
			if (deletePos >= 0) {
				mEdCode.getText().delete(deletePos, deletePos + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		onCodeTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This check runs on every change, so any edit that leaves four or more characters calls
		// submitCode again.
		if (TextViewUtils.getText(mEdCode).length() >= 4) {
			submitCode();
		}
	}

	@Override
	public void initTitleView() {

	}

	private void startCountdownAndRequest() {
		if (mTvRetryAndCountDown != null) {
			// The countdown restarts before the request, and neither happens if the countdown view
			// is not bound.
			mTvRetryAndCountDown.initView();
			getLoginPresenter().sendSmsCode(phone);
		}
	}

	private void requestVoiceCode() {
		getLoginPresenter().sendVoiceCode(phone);
	}

	private void submitCode() {
		String code = TextViewUtils.getText(mEdCode);
		// Empty text shows a toast and skips login.
		if (StringUtils.isEmpty(code)) {
			ToastUtils.showToast(getContext(), "请输入验证码");
			return;
		}
		getLoginPresenter().login(phone, code, wxCode);
	}

	/**
	 * 发送验证码失败回调
	 */
	@Override
	public void onSendCodeError(int err, String msg) {
		// Skips the toast when the page is finishing.
		if (isFinishing()) return;
		ToastUtils.showToast(getContext(), StringUtils.isEmpty(msg) ? "获取验证码失败" : msg);
	}

	/**
	 * 登录失败回调
	 */
	@Override
	public void onLoginFailed(int err, String msg) {
		if (isFinishing()) return;
		ToastUtils.showToast(getContext(), StringUtils.isEmpty(msg) ? "登录失败" : msg);
	}

	/**
	 * 登录后取用户信息失败回调
	 */
	@Override
	public void onLoginError2(int err, String msg) {
		onLoginFailed(err, msg);
	}

	/**
	 * 验证码内容变化
	 */
	private void onCodeTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters inserted. For example, typing 7 after "12" gives start
		// 2, so box index 2 shows "7". A deletion inserts nothing, so count 0 clears the box at
		// start. Four characters inserted at once into a four-character text are pasted and fill
		// every box.
		if (count == 1) {
			// substring(start) takes everything from the insert point, which is the single new
			// digit when typing at the end.
			String digit = s == null ? "" : s.toString().substring(start);
			showDigit(start, digit);
		} else if (count == 0) {
			clearDigit(start);
		} else if (s.length() == 4 && count == 4) {
			// 验证码复制进来的
			fillCodeDigits(s, count);
		}
	}

	/**
	 * 逐位显示验证码
	 */
	private void fillCodeDigits(CharSequence s, int count) {
		for (int i = 0; i < count; i++) {
			String digit = s == null ? "" : s.toString().substring(i, i + 1);
			showDigit(i, digit);
		}
	}

	/**
	 * 显示单个数字
	 */
	private void showDigit(int pos, String digit) {
		// Positions outside 0 to 3 are ignored, such as a fifth character at start 4.
		if (pos >= 0 && pos < 4) {
			codeViews.get(pos).setText(digit);
			// The box after the filled one is enabled; the last box at index 3 has no successor.
			if (pos > -1 && pos < 3) {
				codeViews.get(pos+1).setEnabled(true);
			}
		}
	}

	/**
	 * 清除单个输入框内容
	 */
	private void clearDigit(int pos) {
		if (pos >= 0 && pos < 4) {
			codeViews.get(pos).setText("");
			if (pos > -1 && pos < 3) {
				// Clearing a box disables the one after it, keeping only filled positions plus the
				// next one enabled.
				codeViews.get(pos+1).setEnabled(false);
			}
		}
	}

	/**
	 * 重置验证码输入
	 */
	private void resetCodeInput() {
		ViewUtils.setInvisible(mTvSmsFail);// 失败检测隐藏
		ViewUtils.setInvisible(mCtvReVoice);
		mEdCode.setText("");// 验证码内容置空
		for (int i = 0; i < ListUtils.size(codeViews); i++) {
			TextView textView = codeViews.get(i);
			// Only index 0 is enabled, so entry restarts at the first box.
			textView.setEnabled(i == 0);
			textView.setText("");
		}
	}

	/**
	 * These match the type argument that retryAndCounDown (1) and onViewClicked (2) pass to
	 * createCaptchaListener.
	 */
	private final int stepOne = 1, stepTwo = 2;

	private CaptchaListener createCaptchaListener(final int type) {
		return new CaptchaListenerAdapter() {
			@Override
			public void onValidate(String result, String validate, String message) {
				// A non-empty validate counts as passed and is tracked as alert_click type 1. An
				// empty validate or onError is tracked as type 2.
				if (!StringUtils.isEmpty(validate)) {
					if (type == stepOne) {
						if (handler != null) {
							// The resend is posted as a message, so it runs later in handleMessage
							// on the handler's looper rather than inside the captcha callback.
							handler.sendEmptyMessage(SmsVerifyHandler.WHAT_CAPTCHA_SUCCESS);
						}
					}
					trackAlertClick(1);
				} else {
					trackAlertClick(2);
				}
			}

			@Override
			public void onError(int errCode, String message) {
				trackAlertClick(2);
			}
		};
	}

	/**
	 * 发送验证码
	 */
	private void resendSms() {
		startCountdownAndRequest();
		trackPhoneClick();
	}

	// 图形验证通过后重新发送短信验证码
	private class SmsVerifyHandler extends Handler {
		private final static int WHAT_CAPTCHA_SUCCESS = 272;
		private WeakReference<UserLoginBaseFra> fragmentRef;

		private SmsVerifyHandler(UserLoginBaseFra fra) {
			fragmentRef = new WeakReference<>(fra);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Returns if the referenced fragment was cleared or is not this type, so the resend
			// never runs on anything else.
			if (fragmentRef == null) return;

			UserLoginBaseFra fra = fragmentRef.get();
			if (!(fra instanceof UserLoginSmsVerifyFra)) return;

			switch (msg.what) {
				case WHAT_CAPTCHA_SUCCESS:
					((UserLoginSmsVerifyFra) fra).resendSms();
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendPhoneCodeEvent(LoginResult state) {
		// Only status 10002 is handled, and its message carries the phone number.
		if (state.getStatus() != 10002) return;
		// The unbinder is assigned in initContentView, so a null unbinder means the views are not
		// bound yet and the event is dropped.
		if (null == unbinder) return; // 还未执行初始化
		resetCodeInput();
		phone = state.getMessage();
		PhoneInputHelper.formatPhoneNumber(mTvPhoneNumber, phone);
	}

	@Override
	public void onTick(int secs) {
		// When the countdown reaches zero, a phone_view event is recorded.
		if (secs == 0) {
			trackPhoneView();
		}
	}

	private void trackAlertView() {
		StatBuilder.view("alert_view")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "graph_alert"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "graph_alert")).toSpidContent())
				.send();
	}

	private void trackAlertClick(int type) {
		StatBuilder.click("alert_click")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "graph_alert"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "graph_alert")).toSpidContent())
				.putExtend("type", type)
				.send();
	}

	private void trackPhoneClick() {
		StatBuilder.click("phone_click")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "captcha"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "captcha")).toSpidContent())
				.send();
	}

	private void trackPhoneView() {
		StatBuilder.view("phone_view")
				.baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "captcha"))
				.spid(Spid.newSpid().setValue(StatisticsSpids.joinPageAndModel(pingbackPage, "captcha")).toSpidContent())
				.send();
	}

	/**
	 * 获取去空格的文字内容
	 */
	public static String getTrimmedText(TextView textView) {
		if (null == textView) return "";
		String s = textView.getText().toString();
		// Removes every space, so "123 4567 8901" becomes "12345678901" before it is passed to the
		// count methods.
		s = null != s ? s.replaceAll(" ", "") : "";// 替换空格
		return s;
	}

	public static UserLoginSmsVerifyFra newInstance(Context context, String wxCode, PingbackPage pingbackPage) {
		Bundle args = new Bundle();
		args.putString("wxCode", wxCode);
		args.putSerializable("page", pingbackPage);
		// The bundle keys "wxCode" and "page" are the ones initData reads back.
		return (UserLoginSmsVerifyFra) Fragment.instantiate(context,
															UserLoginSmsVerifyFra.class.getName(), args);
	}
}

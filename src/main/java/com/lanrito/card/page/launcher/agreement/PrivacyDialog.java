/*
 * Shows the consent dialog for the user agreement and privacy policy. It has a text block with two
 * tappable links, a WebView for the agreement pages, and an agree button that scales in and then
 * pulses. On creation it binds the views, builds the linked text, loads the user agreement (or an
 * offline notice when there is no network) and starts the show animation. The end of that
 * animation starts an endless pulse, which onStop pauses and onStart resumes. Tapping a link swaps
 * the text for the WebView and loads that page behind a spinner, and tapping the button or tips
 * area hands the decision to the listener.
 */
package com.lanrito.card.page.launcher.agreement;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.view.ExWebView;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.view.LinkClickableSpan;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 描述：用户隐私协议
 */
public class PrivacyDialog extends BaseDialog implements Animator.AnimatorListener, View.OnClickListener {

    private TextView titleText;
    private TextView subtitleText;
    private View scrollContainer;
    private TextView contentText;
    private ExWebView webView;
    private SqkbPageLoadingView loadingView;
    private TextView agreeButton;
    private PrivacyDialogListener listener;
    private String agreeLabel = "";
    /**
     * Scales the agree button once from 1 to 1.05 over 325 ms, and its end (through
     * onAnimationEnd) starts the pulse.
     */
    private ValueAnimator showAnimator = ValueAnimator.ofFloat(1f, 1.05f).setDuration(325);
    /**
     * Starts at 1.05, where the show animation stops, so the button does not jump. It then runs to
     * 1 over 650 ms and reverses, swinging between the two scales.
     */
    private ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1.05f, 1f).setDuration(650);
    /**
     * Set to true only after a link tap starts a load, so the spinner shows for those loads and
     * not for the first page loaded at creation.
     */
    private boolean loadingUrl;

    /**
     * Not acted on by the dialog itself; it is only passed to the listener when the user confirms.
     */
    private boolean autoDismiss;

    /**
     * Set when the pulse is cancelled in onStop, so onStart can start it again.
     */
    private boolean pulseStopped;

    private LinearLayout tipsContainer;
    private TextView newUserTips;

    /**
     * Read from the online config once, when the class loads, so later config changes do not reach
     * these values.
     */
    private static final String userAgreementUrl = CpApp.getOnlineConfig().getCardUserAgreementUrl();
    private static final String privacyPolicyUrl = CpApp.getOnlineConfig().getCardPrivacyAgreementUrl();

    /**
     * Robust patch hook: each guarded method first asks PatchProxy, and returns early (or returns
     * the patch's result) when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PrivacyDialog(Context context, boolean autoDismiss) {
        super(context);
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10930, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id in it.
        setContentView(R.layout.page_splash_dialog_privacy);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the pulse directly rather than through startPulseAnimation, so its update
        // listener is not added a second time.
        if (pulseStopped) {
            pulseStopped = false;
            pulseAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling a show animation still running ends it, which starts the pulse cancelled below.
        showAnimator.cancel();
        // The pulse is marked for restart only if it was actually running, so onStart does not
        // start a pulse that never began.
        if (pulseAnimator.isStarted()) {
            pulseStopped = true;
            pulseAnimator.cancel();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = findViewById(R.id.tvTitle);
        // The title view is made visible only for a non-empty title; otherwise its visibility
        // stays as the layout sets it.
        if (!StringUtils.isEmpty((CharSequence) getDialogTitle())) {
            ViewUtils.setVisible(titleText);
            titleText.setText(getDialogTitle());
        }
        subtitleText = findViewById(R.id.tvSubtitle);
        subtitleText.setText(getDialogSubtitle());

        scrollContainer = findViewById(R.id.scContent);
        contentText = findViewById(R.id.tvContent);
        // LinkMovementMethod is what lets the clickable spans below receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        //链接
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(Html.fromHtml("「 让消费者花更少的钱买到好东西」是我们的使命，这里有超高性价比关于“吃喝玩乐 衣食住行”的权益，一卡在手，省遍全球，让您不再多花一笔冤枉钱。" +
                " 为更好的保障您的个人权益，请仔细阅读<b>"));
        // Each link span runs from the length recorded here to the length just after the link is
        // appended. For example, length 80 plus a 12-char link gives a span of 80 to 92, so
        // addLinkSpan must run before anything else is appended.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(Html.fromHtml("<strong><font color='#DA9428'><u>《优选通用户使用协议》</u></font></strong>"));
        addLinkSpan(start, spannableStringBuilder, userAgreementUrl);

        spannableStringBuilder.append(Html.fromHtml("与"));
        start = spannableStringBuilder.length();
        spannableStringBuilder.append(Html.fromHtml("<strong><font color='#DA9428'><u>《优选通隐私政策》 </u></font></strong>"));
        addLinkSpan(start, spannableStringBuilder, privacyPolicyUrl);
        spannableStringBuilder.append(Html.fromHtml("的全部内容，同意并接受后完成优选通平台的注册流程。"));
        contentText.setText(spannableStringBuilder);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(createWebViewClient());
        webView.setOnLongClickListener(v -> consumeLongClick(v));

        loadingView = findViewById(R.id.sqkbLoading);

        // Starts the first page load; loadingUrl is still false here, so no spinner shows for it.
        loadContent();
        agreeButton = findViewById(R.id.tvBtnAgree);
        // agreeLabel is read only here, so setAgreeLabel must be called before the dialog is
        // created for the label to appear.
        agreeButton.setText(agreeLabel);

        tipsContainer = findViewById(R.id.ll_picc_tips_container);
        newUserTips = findViewById(R.id.tv_new_user_tips);

        // All three views lead to onClick, which confirms.
        agreeButton.setOnClickListener(this);
        newUserTips.setOnClickListener(this);
        tipsContainer.setOnClickListener(this);
        startShowAnimation();
    }

    private void loadContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webView.loadUrl(userAgreementUrl);
        } else {
            // Offline, a local HTML notice is loaded with about:blank as its base URL in place of
            // the remote agreement.
            webView.loadDataWithBaseURL("about:blank", getOfflineContent().toString(), "text/html", "utf-8", null);
        }
    }

    private void addLinkSpan(int start, SpannableStringBuilder spannableStringBuilder, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(start), spannableStringBuilder, url}, this, changeQuickRedirect, false, 10933, new Class[]{Integer.TYPE, SpannableStringBuilder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The span covers start up to the builder's current end; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text appended afterwards out of the span.
        spannableStringBuilder.setSpan(new LinkClickableSpan(linkText -> onLinkClicked(url, linkText), true), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onLinkClicked(String url, String linkText) {
        if (PatchProxy.proxy(new Object[]{url, linkText}, this, changeQuickRedirect, false, 10946, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tapped link text is ignored; only the URL bound in addLinkSpan is used.
        loadUrl(url);
    }

    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10934, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without network nothing new is loaded, yet the WebView is still shown with whatever it
        // already holds, such as the offline notice.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadingUrl = true;
            webView.loadUrl(url);
        }
        ViewUtils.setVisible(webView);
        ViewUtils.setInvisible(scrollContainer);
    }

    private void startShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog listens only to the show animation, so onAnimationEnd fires for it alone and
        // chains into the pulse.
        showAnimator.addListener(this);
        showAnimator.addUpdateListener(animation -> scaleAgreeButton(animation));
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.start();
    }

    private void startPulseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pulseAnimator.addUpdateListener(animation -> scaleAgreeButton(animation));
        pulseAnimator.setInterpolator(new DecelerateInterpolator());
        // REVERSE with INFINITE repeats runs 1.05 to 1 to 1.05 without end; only cancel stops it.
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public void setAgreeLabel(String agreeLabel) {
        if (PatchProxy.proxy(new Object[]{agreeLabel}, this, changeQuickRedirect, false, 10938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null label becomes empty, so the button text is never set to null.
        this.agreeLabel = StringUtils.nullToEmpty(agreeLabel);
    }

    public void confirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a listener a tap does nothing. The dialog never dismisses itself here and leaves
        // that to the listener, which also gets the autoDismiss flag.
        if (listener != null) {
            listener.onResult(this, autoDismiss);
        }
    }

    private void scaleAgreeButton(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10940, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both animators are built with ofFloat, so the animated value is a Float.
        float scale = (float) animation.getAnimatedValue();
        agreeButton.setScaleX(scale);
        agreeButton.setScaleY(scale);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10941, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        startPulseAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10942, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirm();
    }

    /**
     * Ties page loading to the spinner: page start shows it (only for link loads), while page
     * finish and both error callbacks hide it.
     */
    private WebViewClient createWebViewClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10943, new Class[0], WebViewClient.class);
        if (proxy.isSupported) {
            return (WebViewClient) proxy.result;
        }
        return new WebViewClient() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, url, bitmap}, this, changeQuickRedirect, false, 10949, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 10950, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 10951, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
            }

            // Exists from API 23, hence the TargetApi mark; HTTP error responses also hide the
            // spinner.
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 10952, new Class[]{WebView.class, WebResourceRequest.class, WebResourceResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 10953, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a certificate error the load is cancelled rather than continued, so the page
                // is not shown.
                if (handler != null) {
                    handler.cancel();
                }
            }
        };
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingUrl && loadingView != null) {
            loadingView.startLoading();
        }
    }

    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs whatever loadingUrl is, so every finish or error stops the spinner.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    // 消费长按事件，屏蔽网页长按菜单
    private static boolean consumeLongClick(View v) {
        return true;
    }

    /**
     * Public, so a subclass can give other text; an empty title leaves the title view untouched.
     */
    public String getDialogTitle() {
        return "用户协议与隐私政策";
    }

    public String getDialogSubtitle() {
        return "请您在使用前仔细阅读并同意以下协议";
    }

    /**
     * Page shown in the agreement area while there is no network: the full texts can only be
     * loaded online, so it points the user to the links above.
     */
    public CharSequence getOfflineContent() {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"/></head><body style=\"color:#333333;font-size:14px;\">");
        html.append("<p>当前网络不可用，暂时无法加载《用户使用协议》与《隐私政策》的全文。</p>");
        html.append("<p>请连接网络后点击上方链接阅读全文；同意前您可以随时查看。</p>");
        html.append("</body></html>");
        // Returned as a StringBuilder; loadContent turns it into a String before loading.
        return html;
    }
}

/*
 * Shows a loading dialog with a looping Lottie animation while an ad loads, and can switch in
 * place to a timeout state that shows a still image and a retry message. The views are looked up
 * in onCreate, so dismiss and showTimeout treat them as possibly null and skip them if the dialog
 * was never created.
 */
package com.lanrito.card.bu.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class LoadingDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LottieAnimationView lottieView;
    private TextView messageView;

    public LoadingDialog(Context context) {
        // Every instance uses the Core_Dialog_Theme_Normal style.
        super(context, R.style.Core_Dialog_Theme_Normal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4263, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_ad_loading_dialog);
        messageView = findViewById(R.id.tvMsg);
        lottieView = findViewById(R.id.lottie_view);
        // Both assets come from the app's assets folder: data.json holds the animation, and
        // images/ holds the bitmaps it refers to.
        lottieView.setImageAssetsFolder("images/");
        lottieView.setAnimation("data.json");
        lottieView.loop(true);
        lottieView.playAnimation();

    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animation is stopped after super.dismiss, and its listeners are removed so the view
        // keeps none once the dialog closes.
        super.dismiss();
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.removeAllUpdateListeners();
            lottieView.removeAllAnimatorListeners();
        }
    }

    public void showTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog stays open here. Only the animation is replaced with a still drawable, and a
        // later dismiss still cancels the view without harm.
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.removeAllUpdateListeners();
            lottieView.removeAllAnimatorListeners();
            lottieView.setImageResource(R.drawable.core_ad_loading_timeout);
        }
        if (messageView != null) {
            messageView.setText("视频走丢了，请重试");
        }
    }


}

/*
 * Shows one of several guide screens, chosen by the guideType integer and drawn with its own
 * dialog style. On creation it binds a tap on the container to dismiss and the buy button to an
 * optional BuyClickListener. For type 3 it also swaps in different texts. Each time it is shown it
 * records in CpApp's app settings that its type was displayed. Methods go through Robust's
 * PatchProxy first and skip their body when a patch handles them.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;

public class FreeGuideDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only 1, 2 and 3 are checked here. Any other value gets the default button text and sets no
     * shown flag.
     */
    private int guideType;

    private BuyClickListener buyListener;

    public FreeGuideDialog(Activity activity, int guideType) {
        super(activity, R.style.dialog_free_guide);
        this.guideType = guideType;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5557, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_guide);
        bindButtons();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5558, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag is written after super.show() on every call, not only the first, so repeated
        // shows rewrite the same true value.
        super.show();
        // Each guide type sets its own flag in the app settings, so one type being shown does not affect
        // the others.
        if (guideType == 1) {
            CpApp.getAppSettings().setBigFreeGuideShown(true);
        } else if (guideType == 2) {
            CpApp.getAppSettings().setFreeGuideShown(true);
        } else if (guideType == 3) {
            CpApp.getAppSettings().setNewManGuideShown(true);
        }
    }

    private void bindButtons() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5559, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A tap on the container dismisses the dialog. The buy button does not dismiss; it only
        // notifies buyListener.
        findViewById(R.id.cl_free_guide).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_free_buy).setOnClickListener(this::onBuyClick);
        TextView tvFreeBuy = findViewById(R.id.tv_free_buy);
        // Bold is applied twice, through the paint's fake-bold flag and through the bold typeface.
        tvFreeBuy.getPaint().setFakeBoldText(true);
        tvFreeBuy.setTypeface(Typeface.DEFAULT_BOLD);
        if (guideType == 3) {
            TextView tvFreeGuide = findViewById(R.id.tv_free_guide);
            tvFreeGuide.setText("登录淘宝下单\n立减4元");
            tvFreeBuy.setText("立即购买");
        } else {
            tvFreeBuy.setText("立即领取");
        }
    }

    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5561, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        this.dismiss();
    }

    private void onBuyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5560, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null != buyListener) {
            buyListener.onBuyClick();
        }
    }

    /**
     * Can be set before or after showing, since onBuyClick reads the field at click time; while
     * null, a buy click does nothing.
     */
    public void setBuyListener(BuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface BuyClickListener {
        void onBuyClick();
    }
}

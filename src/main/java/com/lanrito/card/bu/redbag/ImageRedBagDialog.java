/*
 * Shows a non-cancelable image popup for an alert element. On creation it loads the layout, finds
 * the image view, sizes it to the element's aspect ratio and loads the image URL. Showing it sets
 * an app state flag, removes the element from AlertManager under its group and records a view
 * statistic. Tapping the image routes to the element's jump URL through an Oper whose login
 * requirement comes from the URL's need_login query parameter, then dismisses, resets the
 * AlertManager flags and records a click. Each method first offers the call to PatchProxy and
 * returns early when a patch handles it.
 */
package com.lanrito.card.bu.redbag;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.oper.OperAttach;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 图片弹框Dialog
 */
public class ImageRedBagDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Shared by all instances; each method passes it to PatchProxy together with its own method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Elements elements;
    private FrescoImageView bgImage;
    private PingbackPage pingbackPage;

    public ImageRedBagDialog(Context context, Elements elements, PingbackPage pingbackPage) {
        super(context);
        if (context instanceof Activity) {
            // Only an Activity context becomes the owner; otherwise getOwnerActivity stays null
            // and a tap skips routing but still dismisses.
            setOwnerActivity((Activity) context);
        }
        this.elements = elements;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5063, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_master);
        // initViews must run before bindImage, which reads bgImage's layout params.
        this.initViews();
        this.bindImage(elements);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5064, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        bgImage = (FrescoImageView) this.findViewById(R.id.iv_bg);
        bgImage.setOnClickListener(this);
    }

    /**
     * 绑定图片信息，按图片宽高比调整高度
     *
     * @param elements 弹框元素
     */
    private void bindImage(Elements elements) {
        if (PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 5065, new Class[]{Elements.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        if (elements != null) {
            // Keeps the image's aspect ratio at the current width, and the float cast avoids
            // integer truncation: width 600 with a 300x400 image gives height 600 * 400 / 300 =
            // 800.
            params.height = (int) (params.width * elements.getImg_height() / (float) elements.getImg_width());
            bgImage.setLayoutParams(params);
            // When elements is null the view keeps its layout size and no image is loaded.
            bgImage.setImageUriByLp(elements.getImg_url());
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5066, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.show();
        // Set after super.show(), so the back key and outside touches do not close it; within this
        // class only the image tap dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        AppStateFlags.setStateD(true);

        // Drops the shown element from AlertManager under its own group, or group 2 when elements
        // is null.
        AlertManager.getInstance().removeElement(elements, elements != null ? elements.getGroup() : 2);
        AlertStatUtil.statView(elements, this.pingbackPage);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5067, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (v.getId() == R.id.iv_bg) {
            //点击图片，打开对应的链接
            if (this.getOwnerActivity() != null) {
                // buildOper returns null for an empty jump URL, and that null is passed on to
                // PingbackBuilder as is.
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getOwnerActivity(), buildOper(elements.getJump_url()), this.pingbackPage));
            }
            this.dismiss();
            // Runs after dismiss, so the AlertManager flags are reset once this popup is closed;
            // the click statistic is recorded last with value 1.
            notifyDismissed();
            AlertStatUtil.statClick(elements, 1, this.pingbackPage);
        }
    }

    /**
     * 重置弹框管理器状态
     */
    private void notifyDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AlertManager.getInstance().resetAlertFlags();
    }

    /**
     * 构建跳转对象，链接为空时返回null
     */
    private Oper buildOper(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5069, new Class[]{String.class}, Oper.class);
        if (proxyResult.isSupported) {
            return (Oper) proxyResult.result;
        }
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // A URL ending in ?need_login=1 yields "1"; a missing parameter becomes an empty string
        // instead of null.
        String isNeedLogin = StringUtils.nullToEmpty(Uri.parse(url).getQueryParameter("need_login"));

        Oper oper = new Oper();
        OperAttach attach = new OperAttach();
        attach.setIsNeedLogin(isNeedLogin);

        oper.setAttach(attach);
        oper.setExtend(url);
        return oper;
    }
}

/*
 * Inflates a goods detail footer and switches it between two button states. When a user is logged
 * in and the check info reports a pass, the continue and free-buy buttons show and the
 * invite-immediately button is gone; otherwise only invite-immediately shows. onCreateView
 * inflates the layout and caches the three buttons, and invalidateContentView then rewires their
 * click listener and applies the visibility rule each time it is called.
 */
package com.lanrito.card.page.product.goods.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.goods.contract.GoodsContract;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;

import java.util.List;

public class GoodsDetailFooterWidget extends ActivityContentView implements ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One listener gets clicks from all three buttons and must tell them apart itself; it reaches
     * the buttons only on the next invalidateContentView, so a listener set after the last call is
     * not applied.
     */
    private View.OnClickListener clickListener;
    private TextView inviteContinueButton;
    private TextView freeBuyButton;
    private TextView inviteImmediatelyButton;

    public GoodsDetailFooterWidget(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, objects}, this, changeQuickRedirect, false, 14095, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent, so the layout root's own layout params are not applied at
        // this point.
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_goods_detail_widget_footer, null);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 14096, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These stay null until this runs, which is why invalidateContentView null-checks each
        // button.
        inviteContinueButton = (TextView) contentView.findViewById(R.id.btnGoodsFooterInviteContinue);
        freeBuyButton = (TextView) contentView.findViewById(R.id.btnGoodsFooterFreeBuy);
        inviteImmediatelyButton = (TextView) contentView.findViewById(R.id.btnGoodsFooterInviteImmediately);
    }

    /**
     * Can be called before onCreateView: with no buttons cached, every button step is skipped and
     * only the log line can run.
     */
    public void invalidateContentView(GoodsContract.GoodsCheckView checkInfo,
                                      List<SqkbRvItemViewHolderData> goodsDetailItems,
                                      CouponDetail couponDetailInfo,
                                      CouponRelationResult relationInfo) {
        if (PatchProxy.proxy(new Object[]{checkInfo, goodsDetailItems, couponDetailInfo, relationInfo}, this, changeQuickRedirect, false, 14097, new Class[]{GoodsContract.GoodsCheckView.class, List.class, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (inviteContinueButton != null) {
            inviteContinueButton.setOnClickListener(clickListener);
        }
        if (freeBuyButton != null) {
            freeBuyButton.setOnClickListener(clickListener);
        }
        if (inviteImmediatelyButton != null) {
            inviteImmediatelyButton.setOnClickListener(clickListener);
        }
        // A null checkInfo counts as no invitation; for example, a logged-in user with null
        // checkInfo gets false, so only invite-immediately shows.
        boolean hasGoodsInvitation = (checkInfo != null && checkInfo.isCheckPassed());
        // The message string is built only when logging is enabled.
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsDetailFooterWidget invalidateContentView hasGoodsInvitation : " + hasGoodsInvitation);
        }
        // Both conditions must hold; login without a passed check, or a passed check without
        // login, falls to the else branch.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn() && hasGoodsInvitation) {
            if (inviteContinueButton != null) {
                ViewUtils.setVisible(inviteContinueButton);
            }
            if (freeBuyButton != null) {
                ViewUtils.setVisible(freeBuyButton);
            }
            if (inviteImmediatelyButton != null) {
                ViewUtils.setGone(inviteImmediatelyButton);
            }
        } else { //未登陆，或者无福利
            if (inviteContinueButton != null) {
                ViewUtils.setGone(inviteContinueButton);
            }
            if (freeBuyButton != null) {
                ViewUtils.setGone(freeBuyButton);
            }
            if (inviteImmediatelyButton != null) {
                ViewUtils.setVisible(inviteImmediatelyButton);
            }
        }
    }

    public GoodsDetailFooterWidget setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}

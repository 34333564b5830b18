/*
 * Sends view pingbacks for user-center list items. dispatchItem reads each item's data mark and
 * routes coupon recommendations, picture operations and the other-function area to a tracker. Each
 * tracker casts the item's payload to the type it expects and sends events tagged with the page
 * view's pingback page. Items with no mark, another mark or a payload that casts to null send
 * nothing. The list position always comes from the item's "position" extra.
 */
package com.lanrito.card.refactor.user.ui.stat;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.user.model.bean.OtherFunctionOper;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.model.ui.UserCenterOtherFunctionArea;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class MineItemClickHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used here only for its pingback page, which is attached to every event sent.
     */
    private final ListContract.View2<UserCenterPresenter, UserCenterMarkItem> pageView;

    public MineItemClickHandler(ListContract.View2<UserCenterPresenter, UserCenterMarkItem> pageView) {
        this.pageView = pageView;
    }

    public void dispatchItem(final UserCenterMarkItem dataAdapter) {
        // The null checks come after the patch check, so a patch still receives null items. A null
        // mark must be caught here because switching on a null enum throws.
        if (PatchProxy.proxy(new Object[]{dataAdapter}, this, changeQuickRedirect, false, 21538, new Class[]{UserCenterMarkItem.class}, Void.TYPE).isSupported || dataAdapter == null || dataAdapter.getDataMark() == null) {
            return;
        }
        switch (dataAdapter.getDataMark()) {
            case COUPON_RECOMMEND_ITEM:
                trackCouponRecommend(dataAdapter);
                break;
            case PICTURE_OPER:
                trackPictureOper(dataAdapter);
                break;
            case OTHER_FUNCTION_AREA:
                trackOtherFunctions(dataAdapter);
                break;
            default:
                break;
        }
    }

    private void trackOtherFunctions(final UserCenterMarkItem dataAdapter) {
        if (PatchProxy.proxy(new Object[]{dataAdapter}, this, changeQuickRedirect, false, 21539, new Class[]{UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        UserCenterOtherFunctionArea userCenterOtherFunctionArea = TypeConverter.cast(dataAdapter.getPayload(), UserCenterOtherFunctionArea.class);
        // An area whose oper list is null or empty sends nothing.
        if (userCenterOtherFunctionArea == null || CollectionUtils.isEmpty(userCenterOtherFunctionArea.getOperList())) {
            return ;
        }


        // Fixed function entries are not reported
        for (Oper oper : userCenterOtherFunctionArea.getOperList()) {
            // One event goes out per non-fixed OtherFunctionOper, and plain Oper entries are
            // skipped as well. Every event shares the area's position: an area at position 5 with
            // three non-fixed entries sends three events, each with position 5.
            if (oper instanceof OtherFunctionOper && !((OtherFunctionOper) oper).isFixed()) {
                OperPingback.buildOperViewAt(this.pageView.getPingbackPage(), oper, TypeConverter.asInt(dataAdapter.getExtra("position")), "nj_mine_bottom").send();
            }
        }
    }

    private void trackCouponRecommend(final UserCenterMarkItem dataAdapter) {
        if (PatchProxy.proxy(new Object[]{dataAdapter}, this, changeQuickRedirect, false, 21540, new Class[]{UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        final Coupon coupon = TypeConverter.cast(dataAdapter.getPayload(), Coupon.class);
        if (coupon == null) {
            return;
        }
        // One coupon view event, carrying the item's list position and the "rec" tag.
        CouponPingback.buildCouponView(this.pageView.getPingbackPage(), coupon, TypeConverter.asInt(dataAdapter.getExtra("position")), "rec").send();
    }

    private void trackPictureOper(final UserCenterMarkItem dataAdapter) {
        if (PatchProxy.proxy(new Object[]{dataAdapter}, this, changeQuickRedirect, false, 21541, new Class[]{UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        final Oper oper = TypeConverter.cast(dataAdapter.getPayload(), Oper.class);
        if (oper == null) {
            return;
        }
        // Unlike the other trackers, the event position is the oper's own local model position.
        // The item's list position is added separately as the "position" extend field.
        OperPingback.buildOperViewAt(this.pageView.getPingbackPage(), oper, oper.getLocalModelPos(),
                "nj_mine_middle_opr").putExtend("position", TypeConverter.asInt(dataAdapter.getExtra("position"))).send();
    }
}

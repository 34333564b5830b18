/*
 * Maps each UserCenterMark row type to its view holder and binds each row's payload to that
 * holder. The constructor converts 10 dp and 7 dp to pixels and works out a half-screen card
 * width, which is handed to the coupon card holder. onItemBind picks the bind call by the holder's
 * runtime class and casts the payload with TypeConverter.
 */
package com.lanrito.card.refactor.user.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.refactor.common.base.adapter.AdapterFactory;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.user.model.ui.UserCenterCouponRecommendTitle;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.model.ui.UserCenterOtherFunctionArea;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterBusinessCooperationViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterCommonEntryViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterCouponRecommendTitleHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterOtherFunctionAreaViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterPictureOperationViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 个人中心 - adapter
 */
public class UserCenterAdapter extends AdapterFactory<UserCenterMarkItem, UserCenterMark> {

    /**
     * Outer horizontal spacing in pixels, fixed at construction like gap and itemWidth.
     */
    private final int spacing;
    private final int gap;
    private final int itemWidth;

    public UserCenterAdapter(Activity activity, CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter) {
        super(activity, adapter);
        spacing = DensityUtils.dpToPx(activity, 10.0F);
        // The screen width is read only once here, so later changes to it do not reach itemWidth.
        // If dpToPx gives 30 px and 21 px on a 1080 px screen, itemWidth = (1080 - (21 + 60)) / 2
        // = 499, and integer division drops the odd pixel.
        gap = DensityUtils.dpToPx(activity, 7.0F);
        // two columns: screen width minus the outer spacing on both sides and the gap between them
        itemWidth = (ScreenConstants.screenWidthPx - (gap + spacing * 2)) / 2;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getGap() {
        return gap;
    }

    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, UserCenterMark itemType) {
        // All six UserCenterMark constants have a case. The default branch runs only if the enum
        // gains a constant that has no case here.
        switch (itemType) {
            case PICTURE_OPER:
                return new UserCenterPictureOperationViewHolder(parent);
            case OTHER_FUNCTION_AREA:
                return new UserCenterOtherFunctionAreaViewHolder(parent);
            case BUSINESS_COOPERATION_OPER:
                return new UserCenterBusinessCooperationViewHolder(parent);
            case COMMON_ENTRY:
                return new UserCenterCommonEntryViewHolder(parent);
            case COUPON_RECOMMEND_TITLE:
                return new UserCenterCouponRecommendTitleHolder(parent);
            case COUPON_RECOMMEND_ITEM:
                // Coupon cards get the precomputed half width, so both columns are the same size.
                return new NewStyleCateDcCardViewHolder(parent, itemWidth);
            default:
                return super.createViewHolder(parent, itemType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The switch needs getItem to return the row's UserCenterMark; a null value would throw
        // here.
        switch (getItem(position)) {
            case COUPON_RECOMMEND_ITEM:
                // Coupon-recommendation rows report 1 and every other row reports 2. Any new row
                // type that should match the coupon cards must be added here too.
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void onItemBind(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, @NonNull ExRvItemViewHolderBase holder, int position, UserCenterMarkItem SearchHolderData, UserCenterMark itemType) {
        // Holders are matched by class, not by itemType. Each branch converts the payload to the
        // type its bind method takes. The common-entry row ignores the payload and only wires its
        // clicks.
        if (holder instanceof UserCenterBusinessCooperationViewHolder) {
            ((UserCenterBusinessCooperationViewHolder) holder).bind(TypeConverter.cast(SearchHolderData.getPayload(), Oper.class));
        } else if (holder instanceof UserCenterOtherFunctionAreaViewHolder) {
            ((UserCenterOtherFunctionAreaViewHolder) holder).bind(TypeConverter.cast(SearchHolderData.getPayload(), UserCenterOtherFunctionArea.class));
        } else if (holder instanceof UserCenterPictureOperationViewHolder) {
            ((UserCenterPictureOperationViewHolder) holder).bind(TypeConverter.cast(SearchHolderData.getPayload(), Oper.class));
        } else if (holder instanceof UserCenterCommonEntryViewHolder) {
            ((UserCenterCommonEntryViewHolder) holder).bindClicks();
        } else if (holder instanceof UserCenterCouponRecommendTitleHolder) {
            ((UserCenterCouponRecommendTitleHolder) holder).bind(TypeConverter.cast(SearchHolderData.getPayload(), UserCenterCouponRecommendTitle.class));
        } else if (holder instanceof NewStyleCateDcCardViewHolder) {
            // Coupon-recommendation rows can carry either a Coupon or an Oper. Any other payload,
            // including null, skips binding.
            if (SearchHolderData.getPayload() instanceof Coupon) {
                ((NewStyleCateDcCardViewHolder) holder).bindCoupon(((Coupon) SearchHolderData.getPayload()));
            } else if (SearchHolderData.getPayload() instanceof Oper) {
                ((NewStyleCateDcCardViewHolder) holder).bindOper(((Oper) SearchHolderData.getPayload()));
            }
        }
    }
}

/*
 * Feeds a mixed list of user-centre items (operation groups, notification counts, order logistics,
 * banners, composite operation slots, coupons, titles) into a multi-type RecyclerView. Each item's
 * class picks a view type in getDataViewType, createItemHolder builds the matching holder, and
 * bindHolder casts the item back and hands it to that holder. The update methods edit the shared
 * item list in place, located by class or by view type, and then call refresh, which recomputes
 * the first coupon index before notifying the view. Every public method first offers the call to
 * the Robust PatchProxy and returns early when a redirect handles it.
 */
package com.lanrito.card.page.main.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.bu.oper.bean.OperGroup;
import com.lanrito.card.bu.oper.vh.OperPic1ViewHolder;
import com.lanrito.card.bu.oper.vh.OperPic2ViewHolder;
import com.lanrito.card.bu.oper.vh.OperPic3ViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.ali.background.AliLogistics;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.bean.BannerSlideShowOper;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.page.main.user.bean.CountBean;
import com.lanrito.card.page.main.user.bean.TypedOperList;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.main.user.center.UserCenterAssembler;
import com.lanrito.card.page.main.user.decoration.MainUserFraRecGridDecoration;
import com.lanrito.card.page.main.user.vh.BannerSlideShowViewHolder;
import com.lanrito.card.page.main.user.vh.NotifyViewHolder;
import com.lanrito.card.page.main.user.vh.OperComplextViewHolder;
import com.lanrito.card.page.main.user.vh.OrderDeliveryViewHolder;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.card.page.user.newcart.holder.CartGuessLikeTitleHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 用户中心的适配器
 */
public class UserAdapter extends ExRvAdapterMulti<Object> implements OrderDeliveryViewHolder.DeliveryActionListener {

    /**
     * Static redirect hook read by each PatchProxy.proxy call; while it is null the proxy reports
     * unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the three delivery-card actions forwarded by this adapter; it may stay null, and
     * actions are then dropped.
     */
    private ActionListener actionListener;
    //第一个优惠券的位置
    private int firstCouponPosition;
    /**
     * Handed to each BannerSlideShowViewHolder when it is created, so it must be supplied before
     * the list is first laid out.
     */
    private BannerSlideShowViewHolder.OnBannerListener bannerListener;
    /**
     * Passed to every OperComplextViewHolder this adapter creates.
     */
    private ComplextOperListener complextOperListener;

    public UserAdapter(BannerSlideShowViewHolder.OnBannerListener bannerListener, ComplextOperListener complextOperListener) {
        this.bannerListener = bannerListener;
        this.complextOperListener = complextOperListener;
    }

    @Override
    public int getDataViewType(int position) {
        // When the proxy reports the call as supported, its boxed result replaces the lookup
        // below; the same guard opens every other guarded method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12183, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Object data = getItem(position);
        if (data instanceof TypedOperList) {
            // A TypedOperList whose type is not 1, 2 or 3 leaves the switch without returning and
            // falls to the default type 9.
            switch (((TypedOperList) data).getType()) {
                case 1:
                    return 4;
                case 2:
                    return 5;
                case 3:
                    return 6;
            }
        } else if (data instanceof CountBean) {
            // Only a CountBean built with count 12 becomes the notification row (13); any other
            // count maps to 1, which createItemHolder turns into an empty holder.
            return ((CountBean) data).getCount() == 12 ? 13 : 1;
        } else if (data instanceof AliLogistics) {
            return 18;
        } else if (data instanceof GuessLikeTitle) {
            return 16;
        } else if (data instanceof Coupon) {
            return 21;
        } else if (data instanceof ComplextOperHolder) {
            return 19;
        } else if (data instanceof BannerSlideShowOper) {
            return 20;
        }
        // Unknown item classes map to 9, which createItemHolder also serves with an empty holder,
        // so they take a row but draw nothing.
        return 9;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 12184, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 4:
                // The picture cards get the screen width minus 20dp, e.g. a 1080px screen at
                // density 3 gives 1080 - 60 = 1020px.
                return new OperPic1ViewHolder(viewGroup, ScreenConstants.screenWidthPx - DensityUtils.dpToPx(viewGroup.getContext(), 20.0F));
            case 5:
                return new OperPic2ViewHolder(viewGroup, ScreenConstants.screenWidthPx - DensityUtils.dpToPx(viewGroup.getContext(), 20.0F));
            case 6:
                return new OperPic3ViewHolder(viewGroup, ScreenConstants.screenWidthPx - DensityUtils.dpToPx(viewGroup.getContext(), 20.0F));
            case 13:
                return new NotifyViewHolder(viewGroup);
            case 18:
                OrderDeliveryViewHolder deliveryViewHolder = new OrderDeliveryViewHolder(viewGroup);
                // The adapter listens to its own delivery holder so that the holder's actions
                // reach actionListener through onFirstAction and its siblings.
                deliveryViewHolder.setListener(this);
                return deliveryViewHolder;
            case 17:
                // Both coupon holders size themselves from the grid decoration's shared itemWidth,
                // so they depend on that value being set before they are created.
                return new CouponDcCardViewHolder(viewGroup, MainUserFraRecGridDecoration.itemWidth);
            case 21:
                return new NewStyleCateDcCardViewHolder(viewGroup, MainUserFraRecGridDecoration.itemWidth);
            case 16:
                return new CartGuessLikeTitleHolder(viewGroup);
            case 19:
                return new OperComplextViewHolder(viewGroup, complextOperListener);
            case 20:
                return new BannerSlideShowViewHolder(viewGroup, bannerListener);
            default:
                return ExRvItemViewHolderEmpty.create(viewGroup);
        }
    }


    @Override
    public void bindHolder(ExRvItemViewHolderBase iViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{iViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12185, new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class).isSupported) {
            return;
        }
        // Dispatches on the holder's class rather than the view type; each branch casts
        // getItem(position) to the class getDataViewType paired with that holder.
        if (iViewHolder instanceof OperPic1ViewHolder) {
            ((OperPic1ViewHolder) iViewHolder).bind((OperGroup) getItem(position));
        } else if (iViewHolder instanceof OperPic2ViewHolder) {
            ((OperPic2ViewHolder) iViewHolder).bind((OperGroup) getItem(position));
        } else if (iViewHolder instanceof OperPic3ViewHolder) {
            ((OperPic3ViewHolder) iViewHolder).bind((OperGroup) getItem(position));
        } else if (iViewHolder instanceof NotifyViewHolder) {
            ((NotifyViewHolder) iViewHolder).bindData();
        } else if (iViewHolder instanceof CouponDcCardViewHolder) {
            ((CouponDcCardViewHolder) iViewHolder).bindCoupon((Coupon) getItem(position));
        } else if (iViewHolder instanceof OrderDeliveryViewHolder) {
            ((OrderDeliveryViewHolder) iViewHolder).bindLogistics((AliLogistics) getItem(position));
        } else if (iViewHolder instanceof CartGuessLikeTitleHolder) {
            // The title row binds no data; only its margins are set, 14dp above and 10dp below, by
            // editing the layout params in place.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) iViewHolder.getItemView().getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(iViewHolder.getItemView().getContext(), 14.0F);
            layoutParams.bottomMargin = DensityUtils.dpToPx(iViewHolder.getItemView().getContext(), 10.0F);
        } else if (iViewHolder instanceof OperComplextViewHolder) {
            ((OperComplextViewHolder) iViewHolder).setOperGroup((ComplextOperHolder) getItem(position));
        } else if (iViewHolder instanceof BannerSlideShowViewHolder) {
            ((BannerSlideShowViewHolder) iViewHolder).bind((BannerSlideShowOper) getItem(position));
        } else if (iViewHolder instanceof NewStyleCateDcCardViewHolder) {
            ((NewStyleCateDcCardViewHolder) iViewHolder).bindCoupon((Coupon) getItem(position));
        }
    }

    /**
     * 设置第四个坑位信息
     */
    public void setType4OperInfo(int localCartCount) {
        // Marks the cart-count slot: in each composite holder the first operation with fixed type
        // 4 gets the count as text and info type 2.
        if (PatchProxy.proxy(new Object[]{new Integer(localCartCount)}, this, changeQuickRedirect, false, 12186, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        boolean isUpdate = false;
        for (int j = 0; j < getDataCount(); j++) {
            Object obj = getItem(j);
            if (obj instanceof ComplextOperHolder) {
                for (int i = 0; i < CollectionUtils.size(((ComplextOperHolder) obj).getComplextOpers()); i++) {
                    ComplextOper bean = ((ComplextOperHolder) obj).getComplextOpers().get(i);
                    if (bean.getLocalFixedOperType() == 4) {
                        // Text that does not parse counts as 0. A count of 0 always rewrites and
                        // refreshes, while a nonzero count refreshes only when it differs, e.g.
                        // stored "3" and count 5 gives "5".
                        if (localCartCount == 0 || localCartCount != SafeParser.parseIntOrDefault(bean.getLocalInfo(), 0)) {
                            bean.setLocalInfo(String.valueOf(localCartCount));
                            bean.setLocalInfoType(2);
                            isUpdate = true;
                        }
                        // Stops at the first type-4 operation in this holder, while the outer loop
                        // goes on to any later holders.
                        break;
                    }
                }
            }
        }
        if (isUpdate) {
            refresh();
        }
    }

    /**
     * 删除类型为12的通知条目
     */
    public void removeCountEntry() {
        // Deletes the first CountBean with count 12, that is the notification row.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12187, new Class[0], void.class).isSupported) {
            return;
        }
        boolean isUpdate = false;
        for (int i = 0; i < getDataCount(); i++) {
            Object obj = getItem(i);
            if (obj instanceof CountBean) {
                if (((CountBean) obj).getCount() == 12) {
                    isUpdate = true;
                    if (getItems() != null) {
                        // Removes by object, not by index, so the list's first element equal to
                        // this item is the one taken out.
                        getItems().remove(getItem(i));
                    }
                    break;
                }
            }
        }
        if (isUpdate) {
            refresh();
        }
    }

    /**
     * 没有通知条目时，在物流条目之后增加一个
     */
    public void addCountEntry() {
        // Inserts the notification row only when no view type 13 is present, so calling it again
        // does not duplicate the row.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12188, new Class[0], void.class).isSupported) {
            return;
        }
        boolean isUpdate = false;
        int postion = findPositionByType(13);
        if (postion == -1) {
            isUpdate = true;
            // Looks up the logistics row (type 18); if none exists, the -1 result makes the
            // insertion index 0 and the row goes to the top.
            int complexOperPostion = findPositionByType(18);
            CountBean countBean = new CountBean(12);
            if (getItems() != null) {
                getItems().add(complexOperPostion + 1, countBean);
            }
        }
        if (isUpdate) {
            refresh();
        }
    }

    /**
     * 设置第二个坑位信息
     */
    public void setType2OperInfo(int unReadMsgCount) {
        // Writes the unread-message count into each composite holder's first operation that is
        // fixed and has fixed type 2.
        if (PatchProxy.proxy(new Object[]{new Integer(unReadMsgCount)}, this, changeQuickRedirect, false, 12189, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        boolean isUpdate = false;
        for (int i = 0; i < getDataCount(); i++) {
            Object obj = getItem(i);
            if (obj instanceof ComplextOperHolder) {
                List<ComplextOper> complextOpers = ((ComplextOperHolder) obj).getComplextOpers();
                if (CollectionUtils.isEmpty(complextOpers)) {
                    continue;
                }
                for (ComplextOper complextOper : complextOpers) {
                    if (complextOper.isLocalIsFixed() && complextOper.getLocalFixedOperType() == 2) {
                        // The change test runs before the write. The text and info type are always
                        // overwritten, but only a changed number triggers a refresh; e.g. stored
                        // "abc" and count 0 rewrite to "0" without a refresh.
                        boolean changed = unReadMsgCount != SafeParser.parseIntOrDefault(complextOper.getLocalInfo(), 0);
                        complextOper.setLocalInfoType(2);
                        complextOper.setLocalInfo(String.valueOf(unReadMsgCount));
                        if (changed) {
                            isUpdate = true;
                        }
                        break;
                    }
                }
            }
        }
        if (isUpdate) {
            refresh();
        }
    }

    /**
     * 更新运营位数据
     */
    public void updateResult(UserOperResult userOperResult) {
        // Swaps the composite slot, the slide-show banner and the middle typed list for fresh ones
        // built from the result. Only slots already present are replaced; nothing is inserted.
        if (PatchProxy.proxy(new Object[]{userOperResult}, this, changeQuickRedirect, false, 12190, new Class[]{UserOperResult.class}, void.class).isSupported) {
            return;
        }
        // An empty list or a null result leaves everything unchanged and skips the refresh.
        if (CollectionUtils.isEmpty(getItems()) || userOperResult == null) {
            return;
        }
        int complextOperPositon = findPositionByType(19);
        if (complextOperPositon != -1) {
            ComplextOperHolder complextOperHolder = UserCenterAssembler.buildComplexOper(userOperResult.getUser_center_complex_all());
            getItems().set(complextOperPositon, complextOperHolder);
        }
        // The banner is built even when no banner slot exists, and it is then discarded.
        BannerSlideShowOper bannerSlideShowOper = UserCenterAssembler.buildSlideShowOper(userOperResult);
        int slideShowOperPositon = findPositionByType(20);
        if (slideShowOperPositon != -1) {
            getItems().set(slideShowOperPositon, bannerSlideShowOper);
        }
        TypedOperList typedOper = UserCenterAssembler.buildMidOper(userOperResult);
        if (typedOper != null) {
            // The typed list's kind is converted to its view type so the slot showing the same
            // kind can be found and replaced.
            int position = findPositionByType(getTypedListViewType(typedOper));
            if (position != -1) {
                getItems().set(position, typedOper);
            }
        }
        // Refreshes on every call that passes the guard above, whether or not any slot was
        // replaced.
        refresh();
    }

    /**
     * 更新订单的物流信息
     */
    public void updateLogistics(AliLogistics aliLogistics) {
        // Replaces only the first AliLogistics item, and only when its content has changed.
        if (PatchProxy.proxy(new Object[]{aliLogistics}, this, changeQuickRedirect, false, 12191, new Class[]{AliLogistics.class}, void.class).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(getItems()) || aliLogistics == null) {
            return;
        }
        boolean isUpdate = false;
        // Starts at -1 and is raised before each next(), so it always holds the index of the
        // element just returned.
        int loacDwdInfoPosition = -1;
        for (Iterator<Object> iterator = getItems().iterator(); iterator.hasNext(); ) {
            loacDwdInfoPosition++;
            Object obj = iterator.next();
            if (obj instanceof AliLogistics) {
                // Content is compared through fastjson serialization, before the order list is
                // copied, so a different order list alone also counts as a change.
                String curJsonStr = JSON.toJSONString(obj);
                String newJsonStr = JSON.toJSONString(aliLogistics);
                isUpdate = !curJsonStr.equals(newJsonStr);
                if (isUpdate) {
                    // The old item is removed through the iterator, and the new one is added at
                    // the same index with the list's own add; the loop then breaks, so the
                    // iterator is not used again after that direct change.
                    iterator.remove();
                    // Carries the assist order list over from the old item, since updateAssistList
                    // stores it there rather than in the incoming data.
                    aliLogistics.setOrderList(((AliLogistics) obj).getOrderList());
                    getItems().add(loacDwdInfoPosition, aliLogistics);
                }
                break;
            }
        }
        if (isUpdate) {
            refresh();
        }
    }

    /**
     * 更新助力的数据
     */
    public void updateAssistList(AssistList assistList) {
        // Sets the order list of every AliLogistics item; a null assistList clears it to null.
        if (PatchProxy.proxy(new Object[]{assistList}, this, changeQuickRedirect, false, 12192, new Class[]{AssistList.class}, void.class).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(getItems())) {
            return;
        }
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof AliLogistics) {
                ((AliLogistics) getItems().get(i)).setOrderList(assistList == null ? null : assistList.getOrderList());
            }
        }
        // Refreshes unconditionally once the list is non-empty, even when no logistics item was
        // found.
        refresh();
    }

    //返回运营组对应的视图类型
    private int getTypedListViewType(TypedOperList typedOper) {
        // Uses the same 1, 2, 3 to 4, 5, 6 mapping as getDataViewType, but returns -1 for a null
        // list or any other type instead of 9.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{typedOper}, this, changeQuickRedirect, false, 12193, new Class[]{TypedOperList.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (typedOper == null) {
            return -1;
        }
        switch (typedOper.getType()) {
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            default:
                return -1;
        }
    }

    @Override
    public void onFirstAction(View view, Object o) {
        // This and the next two callbacks come from OrderDeliveryViewHolder and are passed
        // straight on to actionListener when it is set.
        if (PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 12194, new Class[]{View.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (actionListener != null) {
            actionListener.onFirstAction(view, o);
        }
    }

    @Override
    public void onSecondAction(View view, Object o) {
        if (PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 12195, new Class[]{View.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (actionListener != null) {
            actionListener.onSecondAction(view, o);
        }
    }

    @Override
    public void onThirdAction(View view, Object o) {
        if (PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 12196, new Class[]{View.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (actionListener != null) {
            actionListener.onThirdAction(view, o);
        }
    }

    /**
     * Every update method ends here, so firstCouponPosition is recomputed before the view rebinds.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12197, new Class[0], void.class).isSupported) {
            return;
        }
        updateFirstCouponPosition();
        notifyDataSetChanged();
    }

    /**
     * Holds the last value computed by updateFirstCouponPosition, and 0 before the first
     * computation.
     */
    public int getFirstCouponPosition() {
        return firstCouponPosition;
    }

    /**
     * Scans from the start and stores the index of the first Coupon item.
     */
    public void updateFirstCouponPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12198, new Class[0], void.class).isSupported) {
            return;
        }
        // If the list is empty, or holds no Coupon, the old index is kept rather than reset.
        if (CollectionUtils.isEmpty(getItems())) {
            return;
        }
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Coupon) {
                firstCouponPosition = i;
                break;
            }
        }
    }

    /**
     * May be called at any time; delivery actions that arrive while it is unset are ignored.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Three callbacks that this adapter relays from the delivery card, each with the clicked view
     * and an object supplied by the holder.
     */
    public interface ActionListener {

        void onFirstAction(View view, Object o);

        void onSecondAction(View view, Object o);

        void onThirdAction(View view, Object o);
    }
}

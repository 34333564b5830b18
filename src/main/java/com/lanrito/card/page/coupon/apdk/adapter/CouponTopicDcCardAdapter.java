/*
 * Turns a mixed list of Coupon, Topic, SearchRecWordInfo and Oper items into card view holders.
 * getDataViewType picks an integer type for each item, createItemHolder builds the matching holder
 * through createHolderByType using the current pageSource and isSimpleStyle, and bindHolder hands
 * the item to bindItem. bindItem decides what to bind from the holder's class, not from the type,
 * so each branch's cast only holds if the type chosen for that item created a holder of that
 * class. pageSource is read only when a holder is created, so setPageSource affects only holders
 * built after the call.
 */
package com.lanrito.card.page.coupon.apdk.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleTopicDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.TopicDcSingleRankViewHolder;
import com.lanrito.card.bu.coupon.vh.TopicDcThreeRankViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageDcViewHolder;
import com.lanrito.card.bu.topic.vh.TopicDcCardViewHolder;
import com.lanrito.card.page.search.main.result.bean.SearchRecWordInfo;
import com.lanrito.card.page.search.main.result.vh.SearchKeyWordTagDcRectVh;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class CouponTopicDcCardAdapter extends ExRvAdapterMulti<Object> {
    /**
     * Read by every PatchProxy.proxy call below; when the Robust proxy reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type codes shared with createHolderByType; getDataViewType returns them as literals (3, 5,
     * 8, 9), so those values here must stay in step with it.
     */
    private final int viewTypeCoupon = 1;
    private final int viewTypeTopic = 2;
    private final int viewTypeSearchKeyword = 3;
    private final int viewTypeDefault = 4;
    private final int viewTypeOperImage = 5;
    private final int viewTypeThreeRank = 6;
    private final int viewTypeSingleRank = 7;
    private final int viewTypeCouponCate = 8;
    private final int viewTypeNewStyleTopic = 9;

    /**
     * Passed by value to the constructor of every holder that createHolderByType builds, so
     * holders that already exist don't see later changes.
     */
    private int pageSource;
    private boolean showTitle;

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Sets the new-device tag on CouponDcCardViewHolder at creation, and on
     * NewStyleCateDcCardViewHolder both at creation and on each coupon or topic bind.
     */
    private boolean isSimpleStyle = false;

    public CouponTopicDcCardAdapter() {
    }

    public void setShowTitle(boolean showRank) {
        this.showTitle = showRank;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8382, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Object obj = getItem(position);
        if (obj instanceof Coupon) {
            // 8 is viewTypeCouponCate, so plain coupons get a NewStyleCateDcCardViewHolder.
            return 8;
        } else if (obj instanceof Topic) {
            // 9 is viewTypeNewStyleTopic, which gives a NewStyleTopicDcCardViewHolder.
            return 9;
        } else if (obj instanceof SearchRecWordInfo) {
            return 3;
        } else if (obj instanceof Oper) {
            // An Oper that is both a web view and a CPC coupon ad meets the first check and gets
            // type 5 (viewTypeOperImage).
            Oper oper = (Oper)obj;
            if (oper.isTypeWebView() || oper.isCpcImgAd()) {
                return 5;
            } else if (oper.isCpcCouponAd()) {
                return 8;
            }
        }
        // Reached by null items, any other class, and an Oper of neither ad kind;
        // createHolderByType has no branch for 4, so these rows get an ExRvItemViewHolderEmpty.
        return this.viewTypeDefault;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int match) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(match)}, this, changeQuickRedirect, false, 8383, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        return createHolderByType(parent, match);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 8384, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(viewHolder, getItem(position));
    }

    private void bindItem(ExRvItemViewHolderBase viewHolder, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewHolder, obj}, this, changeQuickRedirect, false, 8385, new Class[]{ExRvItemViewHolderBase.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Branches are tried in order and the first matching holder class wins; a holder of any
        // other class is not bound.
        if (viewHolder instanceof CouponDcCardViewHolder) {
            // A Topic is shown through the coupon returned by its getCouponInfo.
            if (obj instanceof Topic) {
                ((CouponDcCardViewHolder) viewHolder).bindCoupon(((Topic) obj).getCouponInfo());
            } else if (obj instanceof Coupon) {
                ((CouponDcCardViewHolder) viewHolder).bindCoupon((Coupon) obj);
            } else if (obj instanceof Oper) {
                Oper oper = (Oper) obj;
                // Only CPC coupon ads are bound; any other Oper leaves this holder untouched.
                if (oper.isCpcCouponAd()) {
                    ((CouponDcCardViewHolder) viewHolder).bindOper(oper);
                }
            }
        } else if (viewHolder instanceof TopicDcCardViewHolder) {
            // Unchecked cast: an item that is not a Topic throws ClassCastException here, and the
            // same holds for the two rank holders and the new-style topic holder below.
            Topic topic = (Topic) obj;
            ((TopicDcCardViewHolder) viewHolder).bindTopic(topic);
        } else if(viewHolder instanceof TopicDcSingleRankViewHolder){
            Topic topic = (Topic) obj;
            ((TopicDcSingleRankViewHolder) viewHolder).bindTopic(topic);
        }else if(viewHolder instanceof TopicDcThreeRankViewHolder){
            Topic topic = (Topic) obj;
            ((TopicDcThreeRankViewHolder) viewHolder).bindTopic(topic);
        } else if (viewHolder instanceof SearchKeyWordTagDcRectVh) {
            ((SearchKeyWordTagDcRectVh) viewHolder).bindRecWord((SearchRecWordInfo) obj);
        } else if (viewHolder instanceof OperImageDcViewHolder) {
            ((OperImageDcViewHolder) viewHolder).bindOper((Oper) obj);
        }else if(viewHolder instanceof NewStyleCateDcCardViewHolder) {
            // The tag is set again on every bind because holders are recycled, and a holder that
            // last showed an ad has the tag hidden.
            if (obj instanceof Topic) {
                ((NewStyleCateDcCardViewHolder) viewHolder).bindCoupon(((Topic) obj).getCouponInfo());
                ((NewStyleCateDcCardViewHolder) viewHolder).setCouponNewDeviceTagVisible(isSimpleStyle);
            } else if (obj instanceof Coupon) {
                ((NewStyleCateDcCardViewHolder) viewHolder).bindCoupon((Coupon) obj);
                ((NewStyleCateDcCardViewHolder) viewHolder).setCouponNewDeviceTagVisible(isSimpleStyle);
            } else if (obj instanceof Oper) {
                Oper oper = (Oper) obj;
                if (oper.isCpcCouponAd()) {
                    ((NewStyleCateDcCardViewHolder) viewHolder).bindOper(oper);
                    ((NewStyleCateDcCardViewHolder) viewHolder).setCouponNewDeviceTagVisible(false);
                }
            }
        }else if (viewHolder instanceof NewStyleTopicDcCardViewHolder) {
            Topic topic = (Topic) obj;
            ((NewStyleTopicDcCardViewHolder) viewHolder).bindTopic(topic);
        }
    }

    private ExRvItemViewHolderBase createHolderByType(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8386, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // Every type except viewTypeCoupon is resolved inside this block; viewTypeCoupon skips it
        // and builds the CouponDcCardViewHolder at the end.
        if (viewType != viewTypeCoupon) {
            if (viewType == viewTypeTopic) {
                return new TopicDcCardViewHolder(parent, this.pageSource);
            } else if (viewType == viewTypeSearchKeyword) {
                return new SearchKeyWordTagDcRectVh(parent, pageSource);
            } else if (viewType == viewTypeOperImage) {
                OperImageDcViewHolder operImageDcViewHolder = new OperImageDcViewHolder(parent, this.pageSource, OperImageDcViewHolder.OPER_IMG_DC_SIZE_90 + this.pageSource);
                // The 7 dp corner radius is converted to pixels with the parent's context.
                operImageDcViewHolder.setRadius(DensityUtils.dpToPx(parent.getContext(), 7.0F));
                return operImageDcViewHolder;
            }else if(viewType == viewTypeThreeRank){
                return new TopicDcThreeRankViewHolder(parent, this.pageSource, true);
            }else if(viewType == viewTypeSingleRank){
                return new TopicDcSingleRankViewHolder(parent, this.pageSource, true);
            }else if(viewType == viewTypeCouponCate){
                // The chained setter's return value is what gets returned as the holder.
                return new NewStyleCateDcCardViewHolder(parent, this.pageSource).setCouponNewDeviceTagVisible(isSimpleStyle);
            }else if (viewType == viewTypeNewStyleTopic) {
                return new NewStyleTopicDcCardViewHolder(parent, this.pageSource);
            }
            // Reached for viewTypeDefault (4) and for any code that has no branch here.
            return ExRvItemViewHolderEmpty.create(parent);
        }
        CouponDcCardViewHolder viewHolder = new CouponDcCardViewHolder(parent, this.pageSource);
        // Unlike the new-style card, this holder's new-device flag is set only here and not again
        // in bindItem.
        viewHolder.setNewDeviceVisible(isSimpleStyle);
        return viewHolder;
    }
}

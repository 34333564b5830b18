/*
 * Builds and binds the view holders for a search result list whose rows are identified by
 * ListDataMark values. The list adapter asks for a holder by item type: createViewHolder casts it
 * to ListDataMark, and createMarkViewHolder picks a card or status holder and hands it the shared
 * column width. Marks that createMarkViewHolder does not list fall back to the parent factory.
 * Binding takes the same route: onItemBind casts the row data to ListDataMarkManager, and
 * bindItemData chooses a bind call by the holder's class and the payload's type. Apart from the
 * two size getters, each method first offers its call to PatchProxy and returns the patched result
 * instead when one is supported.
 */
package com.lanrito.card.refactor.search.list.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleSearchDcCardViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageDcViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.card.page.search.main.jd.JDCouponDcCardViewHolder;
import com.lanrito.card.page.search.main.jd.JDCouponDcCardViewNewStyleHolder;
import com.lanrito.card.page.search.main.pdd.PDDCouponDcCardNewStyleViewHolder;
import com.lanrito.card.page.search.main.pdd.PDDCouponDcCardViewHolder;
import com.lanrito.card.page.search.main.pricecompare.vh.PriceCompareDcCardViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponDcDiscountViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponDcDiscountViewNewStyleHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponDcSeckillNewStyleViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponDcSeckillViewHolder;
import com.lanrito.card.refactor.common.base.adapter.AdapterFactory;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.adapter.ItemType;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.ui.SearchLessResultTips;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.model.ui.common.PlatformTabHolder;
import com.lanrito.card.refactor.search.list.model.ui.common.UiEmptyPlaceholder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemDoubleNormalRecWordViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemDoubleSpecialRecWordViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemLessResultTipsViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemNoneDataViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemPlatformBannerViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemQueryCorrectViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemTimeOutViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/** 搜索结果列表 */
public class SearchListDelegateAdapter extends AdapterFactory {
    /**
     * Shared by every PatchProxy.proxy call in this class; each call passes it along with a
     * per-method number and the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Horizontal margin in pixels, 7 dp converted once in the constructor and exposed through
     * getSideMargin.
     */
    private final int sideMargin;
    /**
     * Gap in pixels between columns, 10 dp, exposed through getItemGap.
     */
    private final int itemGap;
    /**
     * Pixel width of one column, passed to every card holder built in createMarkViewHolder and to
     * both recommended-word holders.
     */
    private final int itemWidth;

    public int getSideMargin() {
        return sideMargin;
    }

    public int getItemGap() {
        return itemGap;
    }

    /**
     * The density conversions need the activity, so all three sizes are computed here and, being
     * final, stay fixed for this adapter's lifetime.
     */
    public SearchListDelegateAdapter(Activity activity, CommonListAdapter commonListAdapter) {
        super(activity, commonListAdapter);
        this.sideMargin = DensityUtils.dpToPx(activity, 7.0f);
        this.itemGap = DensityUtils.dpToPx(activity, 10.0f);
        // Two columns share what is left after one side margin and two gaps. Example: on a 1080 px
        // wide screen where 7 dp is 21 px and 10 dp is 30 px, (1080 - (21 + 60)) / 2 = 999 / 2 =
        // 499, since integer division drops the remainder.
        this.itemWidth = (ScreenConstants.SCREEN_WIDTH - (this.sideMargin + (2 * this.itemGap))) / 2;
    }

    /**
     * Called by the base factory with a generic ItemType; the cast below means every item type
     * handed to this adapter must be a ListDataMark.
     */
    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup viewGroup, ItemType itemType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, itemType}, this, changeQuickRedirect, false, 21057, new Class[]{ViewGroup.class, ItemType.class}, ExRvItemViewHolderBase.class);
        // When a patch handles the call, its holder is returned and the normal creation path is
        // skipped; the same check opens each method below.
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        return createMarkViewHolder(viewGroup, (ListDataMark) itemType);
    }

    /**
     * Returns a new holder on each call. The older coupon-style cards get setSearchMode(true) and
     * setMenuEnabled(true) at creation, and the new-style cards get setSearchStyle(true). The five
     * UI_ marks get status holders that take no width.
     */
    public ExRvItemViewHolderBase createMarkViewHolder(ViewGroup viewGroup, ListDataMark listDataMark) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, listDataMark}, this, changeQuickRedirect, false, 21054, new Class[]{ViewGroup.class, ListDataMark.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (listDataMark) {
            case UI_PLATFORM_BANNER:
                return new SearchListItemPlatformBannerViewHolder(viewGroup);
            case UI_QUERY_CORRECT:
                return new SearchListItemQueryCorrectViewHolder(viewGroup);
            case UI_LESS_RESULT_TIPS:
                return new SearchListItemLessResultTipsViewHolder(viewGroup);
            case UI_TIME_OUT:
                return new SearchListItemTimeOutViewHolder(viewGroup);
            case UI_NONE_DATA:
                return new SearchListItemNoneDataViewHolder(viewGroup);
            // Both recommended-word holders receive the same itemWidth as the coupon cards.
            case CP_NORMAL_LIST_REC_WORD:
                return new SearchListItemDoubleNormalRecWordViewHolder(viewGroup, this.itemWidth);
            case CP_SPECIAL_LIST_REC_WORD:
                return new SearchListItemDoubleSpecialRecWordViewHolder(viewGroup, this.itemWidth);
            // Two marks share one holder type here, and likewise in the next group, so bind-time
            // code cannot tell those marks apart by holder class.
            case CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON:
            case CP_DYNAMIC_REBATE_UI:
                return new NewStyleSearchDcCardViewHolder(viewGroup, this.itemWidth).setSearchStyle(true);
            case CP_DOUBLE_COLUMN_REC_COUPON:
            case CP_NORMAL_COUPON:
                CouponDcCardViewHolder couponDcCardViewHolder = new CouponDcCardViewHolder(viewGroup, this.itemWidth);
                couponDcCardViewHolder.setMenuEnabled(true);
                couponDcCardViewHolder.setSearchMode(true);
                return couponDcCardViewHolder;
            case CP_NORMAL_PRICE_COMPARE:
                return new PriceCompareDcCardViewHolder(viewGroup, this.itemWidth).setSearchStyle(true);
            case CP_SEARCH_SEC_KILL:
                SearchCouponDcSeckillViewHolder searchCouponDcSeckillViewHolder = new SearchCouponDcSeckillViewHolder(viewGroup, this.itemWidth);
                searchCouponDcSeckillViewHolder.setSearchMode(true);
                searchCouponDcSeckillViewHolder.setMenuEnabled(true);
                return searchCouponDcSeckillViewHolder;
            case CP_SEARCH_SEC_KILL_DYNAMIC_REBATE_UI:
                return new SearchCouponDcSeckillNewStyleViewHolder(viewGroup, this.itemWidth);
            case CP_SEARCH_DISCOUNT:
                SearchCouponDcDiscountViewHolder searchCouponDcDiscountViewHolder = new SearchCouponDcDiscountViewHolder(viewGroup, this.itemWidth);
                searchCouponDcDiscountViewHolder.setSearchMode(true);
                searchCouponDcDiscountViewHolder.setMenuEnabled(true);
                return searchCouponDcDiscountViewHolder;
            case CP_SEARCH_DISCOUNT_DYNAMIC_REBATE_UI:
                return new SearchCouponDcDiscountViewNewStyleHolder(viewGroup, this.itemWidth);
            case CP_JD_NORMAL_COUPON:
                JDCouponDcCardViewHolder jdCouponDcCardViewHolder = new JDCouponDcCardViewHolder(viewGroup, this.itemWidth);
                jdCouponDcCardViewHolder.setSearchMode(true);
                jdCouponDcCardViewHolder.setMenuEnabled(true);
                return jdCouponDcCardViewHolder;
            case CP_JD_DYNAMIC_REBATE_UI:
                return new JDCouponDcCardViewNewStyleHolder(viewGroup, this.itemWidth).setSearchStyle(true);
            // The PDD card is not given search mode or an enabled menu here, and bindItemData also
            // leaves its menu untouched.
            case CP_PDD_NORMAL_COUPON:
                return new PDDCouponDcCardViewHolder(viewGroup, this.itemWidth);
            case CP_PDD_DYNAMIC_REBATE_UI:
                return new PDDCouponDcCardNewStyleViewHolder(viewGroup, this.itemWidth).setSearchStyle(true);
            // The third constructor argument is OperImageDcViewHolder.SIZE_110 plus itemWidth,
            // which is SIZE_110 + 499 with the example column width above.
            case CPC_IMG_WEB_OPER:
                OperImageDcViewHolder operImageDcViewHolder = new OperImageDcViewHolder(viewGroup, this.itemWidth, OperImageDcViewHolder.SIZE_110 + this.itemWidth);
                // Corner radius of 7 dp, the same dp value as sideMargin, converted again from the
                // activity.
                operImageDcViewHolder.setRadius(DensityUtils.dpToPx(getActivity(), 7.0f));
                return operImageDcViewHolder;
            // Marks not listed above fall through to the parent factory, which receives the
            // ListDataMark as its ItemType.
            default:
                return super.createViewHolder(viewGroup, listDataMark);
        }
    }

    /**
     * Bridges the generic bind call: data must be a ListDataMarkManager and itemType a
     * ListDataMark, or the casts fail.
     */
    @Override
    public void onItemBind(CommonListAdapter commonListAdapter, @NonNull ExRvItemViewHolderBase vh, int position, SearchViewHolderData data, ItemType itemType) {
        if (PatchProxy.proxy(new Object[]{commonListAdapter, vh, new Integer(position), data, itemType}, this, changeQuickRedirect, false, 21058, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, SearchViewHolderData.class, ItemType.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItemData(commonListAdapter, vh, position, (ListDataMarkManager) data, (ListDataMark) itemType);
    }

    /**
     * Only the first matching holder branch runs, so the order of the instanceof checks decides
     * which bind applies when a holder matches more than one class. Holders that match none get no
     * data bound here. Each branch after the new-style one casts the payload straight to the type
     * its holder expects, so every mark must carry that payload type.
     */
    public void bindItemData(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase vh, int position, ListDataMarkManager data, ListDataMark itemType) {
        if (PatchProxy.proxy(new Object[]{adapter, vh, new Integer(position), data, itemType}, this, changeQuickRedirect, false, 21055, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, ListDataMarkManager.class, ListDataMark.class}, Void.TYPE).isSupported) {
            return;
        }
        if (vh instanceof BaseSearchDcViewHolder) {
            Object b = data.getPayload();
            // A CPC coupon ad in a search card is bound as an Oper and gets its menu disabled;
            // returning here keeps the coupon path below from turning the menu back on.
            if (b instanceof Oper) {
                Oper oper = (Oper) b;
                // An Oper that is not a CPC coupon ad drops through to the Coupon check, fails it,
                // and leaves the holder without new data.
                if (oper.isCpcCouponAd()) {
                    BaseSearchDcViewHolder baseSearchDcViewHolder = (BaseSearchDcViewHolder) vh;
                    baseSearchDcViewHolder.bindOper(oper);
                    baseSearchDcViewHolder.setMenuEnabled(false);
                    return;
                }
            }
            if (b instanceof Coupon) {
                ((BaseSearchDcViewHolder) vh).bindCoupon((Coupon) b);
                // Holders are reused, so a card that last showed an ad with its menu off gets the
                // menu turned back on here. PDD and price-compare cards are the exception: their
                // menu state is left as it was.
                if (!(vh instanceof PDDCouponDcCardViewHolder) && !(vh instanceof PriceCompareDcCardViewHolder)) {
                    ((BaseSearchDcViewHolder) vh).setMenuEnabled(true);
                }
            }
        } else if (vh instanceof NewStyleBaseDcCardViewHolder) {
            // New-style cards bind coupons and CPC coupon ads the same way but never change the
            // menu state; a non-ad Oper binds nothing.
            Object b = data.getPayload();
            if (b instanceof Coupon) {
                ((NewStyleBaseDcCardViewHolder) vh).bindCoupon((Coupon) b);
            } else if (b instanceof Oper) {
                Oper oper = (Oper) b;
                if (oper.isCpcCouponAd()) {
                    ((NewStyleBaseDcCardViewHolder) vh).bindOper(oper);
                }
            }
        } else if (vh instanceof SearchListItemDoubleNormalRecWordViewHolder) {
            ((SearchListItemDoubleNormalRecWordViewHolder) vh).bindData((SearchWordInfo) data.getPayload());
        } else if (vh instanceof SearchListItemDoubleSpecialRecWordViewHolder) {
            ((SearchListItemDoubleSpecialRecWordViewHolder) vh).bindData((SearchWordInfo) data.getPayload());
        } else if (vh instanceof SearchListItemQueryCorrectViewHolder) {
            ((SearchListItemQueryCorrectViewHolder) vh).bindData((QueryCorrect) data.getPayload());
        } else if (vh instanceof SearchListItemPlatformBannerViewHolder) {
            ((SearchListItemPlatformBannerViewHolder) vh).bindData((Oper) data.getPayload());
        } else if (vh instanceof SearchListItemLessResultTipsViewHolder) {
            ((SearchListItemLessResultTipsViewHolder) vh).bindData((SearchLessResultTips) data.getPayload());
        } else if (vh instanceof OperImageDcViewHolder) {
            ((OperImageDcViewHolder) vh).bindOper((Oper) data.getPayload());
        } else if (vh instanceof SearchListItemTimeOutViewHolder) {
            ((SearchListItemTimeOutViewHolder) vh).bindData((UiEmptyPlaceholder) data.getPayload());
        } else if (vh instanceof SearchListItemNoneDataViewHolder) {
            ((SearchListItemNoneDataViewHolder) vh).bindData((PlatformTabHolder) data.getPayload());
        }
    }

    /**
     * Without a patch, returns 2 for the none-data, time-out, less-result-tips, query-correct and
     * platform-banner rows, and 1 for every coupon, recommended-word, operation or other mark. The
     * value depends on the mark alone, not on the payload.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21056, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // getItem's result is cast to ListDataMark, so every item in the list must be one; a null
        // item would fail the switch.
        switch ((ListDataMark) getItem(position)) {
            case UI_NONE_DATA:
            case UI_TIME_OUT:
            case UI_LESS_RESULT_TIPS:
            case UI_QUERY_CORRECT:
            case UI_PLATFORM_BANNER:
                return 2;
            default:
                return 1;
        }
    }
}

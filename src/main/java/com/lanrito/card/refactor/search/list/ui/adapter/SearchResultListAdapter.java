/*
 * Builds and fills the rows of a search result list, where each row carries a ListDataMark that
 * picks its layout and a payload held by a ListDataMarkManager. createViewHolder turns a mark into
 * a concrete holder and configures it. onItemBind then finds the holder's runtime type and hands
 * it the row's payload, cast to whatever that holder expects. Double-column coupon cards share one
 * pixel width, computed once in the constructor. getItemViewType reduces every mark to one of two
 * numbers: one for double-column rows and one for all others.
 */
package com.lanrito.card.refactor.search.list.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseScCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCouponScCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleSearchDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.main.home.pager.recnew.vh.CouponSearchScViewHolder;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;
import com.lanrito.card.page.search.main.jd.JDCouponScCardNewStyleViewHolder;
import com.lanrito.card.page.search.main.jd.JDCouponScCardViewHolder;
import com.lanrito.card.page.search.main.pdd.PDDCouponScCardNewStyleViewHolder;
import com.lanrito.card.page.search.main.pdd.PDDCouponScCardViewHolder;
import com.lanrito.card.page.search.main.pricecompare.vh.PriceCompareScCardViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponScDiscountNewStyleViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponScDiscountViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponScSeckillNewStyleViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchCouponScSeckillViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchOperScRectVh;
import com.lanrito.card.refactor.common.base.adapter.AdapterFactory;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.ui.SearchLessResultTips;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.model.ui.common.PlatformTabHolder;
import com.lanrito.card.refactor.search.list.model.ui.common.UiEmptyPlaceholder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemLessResultTipsViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemNoneDataViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemPlatformBannerViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemQueryCorrectViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemSingleNormalRecWordViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemSingleSpecialRecWordViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemTimeOutViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class SearchResultListAdapter extends AdapterFactory<ListDataMarkManager, ListDataMark> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width in pixels of one double-column card, read from the screen width when the adapter is
     * built. Only the two double-column coupon holders receive it, so later screen changes are not
     * reflected until a new adapter is made.
     */
    private final int itemWidth;


    public SearchResultListAdapter(Activity activity, CommonListAdapter adapter) {
        super(activity, adapter);
        // Gap allowance is one 7dp gutter plus two 10dp margins. If dpToPx gives 21 and 30 on a
        // 1080px-wide screen, space is 81 and itemWidth is (1080 - 81) / 2 = 499, because integer
        // division drops the half pixel.
        int space = DensityUtils.dpToPx(activity, 7.0F) + DensityUtils.dpToPx(activity, 10.0F) * 2;
        itemWidth = (ScreenConstants.screenWidthPx - space) / 2;
    }

    /**
     * 创建viewholder
     */
    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, ListDataMark itemType) {
        // Switching on an enum throws NullPointerException for a null mark before any case runs.
        switch (itemType) {
            case UI_NONE_DATA:
                return new SearchListItemNoneDataViewHolder(parent);
            case UI_TIME_OUT:
                return new SearchListItemTimeOutViewHolder(parent);
            case UI_LESS_RESULT_TIPS:
                return new SearchListItemLessResultTipsViewHolder(parent);
            case CP_NORMAL_LIST_REC_WORD:
                return new SearchListItemSingleNormalRecWordViewHolder(parent);
            case CP_SPECIAL_LIST_REC_WORD:
                return new SearchListItemSingleSpecialRecWordViewHolder(parent);
            case UI_QUERY_CORRECT:
                return new SearchListItemQueryCorrectViewHolder(parent);
            case UI_PLATFORM_BANNER:
                return new SearchListItemPlatformBannerViewHolder(parent);

            // Both flags are set before the holder is returned, so it is fully configured before
            // any bind call reaches it.
            case CP_DOUBLE_COLUMN_REC_COUPON: {
                CouponDcCardViewHolder holder = new CouponDcCardViewHolder(parent, itemWidth);
                holder.setSearchStyle(true);
                holder.setDoubleColumn(true);
                return holder;
            }

            case CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON:
                return new NewStyleSearchDcCardViewHolder(parent, itemWidth).setSearchMode(true);

            // Single-column cards get a second constructor argument of 1. The value returned by
            // the chained setSearchMode call is what gets returned, so that call must yield the
            // holder to be used.
            case CP_NORMAL_COUPON:
                return new CouponSearchScViewHolder(parent, 1).setSearchMode(true);

            case CP_SEARCH_SEC_KILL: {
                return new SearchCouponScSeckillViewHolder(parent, 1).setSearchMode(true);
            }
            // Unlike its neighbours, this holder is returned without a setSearchMode call, and so
            // is the discount variant below.
            case CP_SEARCH_SEC_KILL_DYNAMIC_REBATE_UI: {
                return new SearchCouponScSeckillNewStyleViewHolder(parent, 1);
            }


            case CP_SEARCH_DISCOUNT: {
                return new SearchCouponScDiscountViewHolder(parent, 1).setSearchMode(true);
            }
            case CP_SEARCH_DISCOUNT_DYNAMIC_REBATE_UI: {
                return new SearchCouponScDiscountNewStyleViewHolder(parent, 1);
            }


            case CPC_IMG_WEB_OPER: {
                return new SearchOperScRectVh(parent);
            }
            case CP_JD_NORMAL_COUPON: {
                return new JDCouponScCardViewHolder(parent, 1).setSearchMode(true);
            }
            case CP_JD_DYNAMIC_REBATE_UI: {
                return new JDCouponScCardNewStyleViewHolder(parent, 1).setSearchMode(true);
            }
            case CP_PDD_NORMAL_COUPON: {
                return new PDDCouponScCardViewHolder(parent, 1).setSearchMode(true);
            }
            case CP_PDD_DYNAMIC_REBATE_UI: {
                return new PDDCouponScCardNewStyleViewHolder(parent, 1).setSearchMode(true);
            }

            case CP_DYNAMIC_REBATE_UI: {
                return new NewStyleCouponScCardViewHolder(parent).setSearchMode(true);
            }

            case CP_NORMAL_PRICE_COMPARE: {
                return new PriceCompareScCardViewHolder(parent, 1).setSearchMode(true);
            }
            // Marks without a case here are left to the base factory, which decides whether it can
            // build them.
            default:
                return super.createViewHolder(parent, itemType);
        }
    }


    /**
     * viewholder绑定
     */
    @Override
    public void onItemBind(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase holder,
                               int position, ListDataMarkManager item, ListDataMark itemType) {

        // Branches are tried in order and the first matching holder type wins, so a holder that
        // extends several checked types is bound only by the earliest one. The payload casts are
        // unchecked: a payload of the wrong class throws ClassCastException at bind time.
        if (holder instanceof SearchListItemQueryCorrectViewHolder) {

            ((SearchListItemQueryCorrectViewHolder) holder).bindData((QueryCorrect) item.getPayload());

        } else if (holder instanceof SearchListItemSingleNormalRecWordViewHolder) {

            ((SearchListItemSingleNormalRecWordViewHolder) holder).bindData((SearchWordInfo) item.getPayload());

        } else if (holder instanceof SearchListItemSingleSpecialRecWordViewHolder) {

            ((SearchListItemSingleSpecialRecWordViewHolder) holder).bindData((SearchWordInfo) item.getPayload());

        } else if (holder instanceof BaseSearchScViewHolder) {

            // Payloads that are neither Coupon nor Oper match no branch, and nothing is bound to
            // the holder.
            if (item.getPayload() instanceof Coupon) {

                ((BaseSearchScViewHolder) holder).bindCoupon((Coupon) item.getPayload());
            } else if (item.getPayload() instanceof Oper) {

                ((BaseSearchScViewHolder) holder).bindOper((Oper) item.getPayload());
            }
        } else if (holder instanceof NewStyleBaseScCardViewHolder) {

            // New-style single-column cards bind any Coupon, but bind an Oper only when it is a
            // CPC coupon ad.
            Object data = item.getPayload();
            if (data instanceof Coupon) {

                ((NewStyleBaseScCardViewHolder) holder).bindCoupon((Coupon) data);
            } else if (data instanceof Oper) {

                Oper oper = (Oper) data;
                // Opers that are not CPC coupon ads are skipped, so the holder receives no bind
                // call for that row.
                if (oper.isCpcCouponAd()) {
                    ((NewStyleBaseScCardViewHolder) holder).bindOper(oper);
                }
            }
        } else if (holder instanceof BaseSearchDcViewHolder) {

            Object data = item.getPayload();
            if (data instanceof Oper) {

                Oper oper = (Oper) data;

                // A CPC ad Oper is bound, its highlight is turned off, and the method returns
                // early so the Coupon check below is never reached. A non-ad Oper falls through,
                // fails the Coupon test, and ends up with nothing bound.
                if (oper.isCpcCouponAd()) {
                    BaseSearchDcViewHolder vh = (BaseSearchDcViewHolder) holder;
                    vh.bindOper(oper);
                    vh.setHighlighted(false);
                    return;
                }
            }
            // Only reached for non-Oper payloads or for Opers that are not CPC coupon ads.
            if (data instanceof Coupon) {

                ((BaseSearchDcViewHolder) holder).bindCoupon((Coupon) data);
            }
        } else if (holder instanceof NewStyleBaseDcCardViewHolder) {

            // Same rule as the new-style single-column branch: a Coupon is always bound, and an
            // Oper only when it is a CPC coupon ad.
            Object data = item.getPayload();
            if (data instanceof Coupon) {

                ((NewStyleBaseDcCardViewHolder) holder).bindCoupon((Coupon) data);
            } else if (data instanceof Oper) {

                Oper oper = (Oper) data;
                if (oper.isCpcCouponAd()) {
                    ((NewStyleBaseDcCardViewHolder) holder).bindOper(oper);
                }
            }

        } else if (holder instanceof SearchListItemLessResultTipsViewHolder) {

            ((SearchListItemLessResultTipsViewHolder) holder).bindData((SearchLessResultTips) item.getPayload());
        } else if (holder instanceof SearchListItemPlatformBannerViewHolder) {

            ((SearchListItemPlatformBannerViewHolder) holder).bindData((Oper) item.getPayload());
        } else if (holder instanceof SearchOperScRectVh) {

            ((SearchOperScRectVh) holder).bindData((Oper) item.getPayload());
        } else if (holder instanceof SearchListItemTimeOutViewHolder) {

            ((SearchListItemTimeOutViewHolder) holder).bindData((UiEmptyPlaceholder) item.getPayload());
        } else if (holder instanceof SearchListItemNoneDataViewHolder) {

            ((SearchListItemNoneDataViewHolder) holder).bindData((PlatformTabHolder) item.getPayload());
        }
    }


    /**
     * Reports 1 for the two double-column coupon marks and 2 for every other mark, so the returned
     * number does not tell apart different single-column or placeholder rows. getItem(position)
     * must return a non-null mark for every position asked.
     */
    @Override
    public int getItemViewType(int position) {
        ListDataMark itemType = getItem(position);
        // Example: CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON gives 1, while CP_NORMAL_COUPON,
        // UI_NONE_DATA and CPC_IMG_WEB_OPER all give 2. A null mark throws NullPointerException
        // here.
        switch (itemType) {
            case CP_DOUBLE_COLUMN_REC_COUPON:     //双列推券
            case CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON:
                // Both double-column marks share this value, and so do their holders created with
                // itemWidth above. A new double-column mark needs its case added here as well as
                // in createViewHolder.
                return 1;
            default:
                return 2;
        }
    }
}

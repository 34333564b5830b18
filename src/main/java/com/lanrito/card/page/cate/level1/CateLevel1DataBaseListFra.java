/*
 * Base list fragment for a level-1 category page that loads topics and coupons page by page and
 * mixes in operation timeline items. Each page is requested through createPage. Loaded pages are
 * prepared by prepareData or prepareDataWithOper, then bound and turned into display items by
 * convertResult. couponMode and couponPageNum are shared between the request side and the result
 * side. They switch paging over to coupons once a page returns fewer topics than the page size.
 * isDataValid caches the operation result and topic that later merging and de-duplication read.
 */
package com.lanrito.card.page.cate.level1;

import android.view.View;

import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cate.apdk.fragment.BaseDataLoader;
import com.lanrito.card.page.cate.apdk.fragment.CateDataListBaseHttpTaskFra;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.cate.level1.holder.CateLevel1Holder;
import com.lanrito.card.page.main.home.bean.CateLevel1DataListResult;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

public abstract class CateLevel1DataBaseListFra extends CateDataListBaseHttpTaskFra<CateLevel1Holder, CateLevel1DataListResult> implements CouponActionView.FootprintClickListener {
    private CateDataListOperResult operResult;
    private Topic topic;
    private int couponPageNum;
    private boolean couponMode;
    private String cateName;

    /**
     * Supplies the loader that produces CateLevel1Holder results for this list.
     */
    @Override
    public BaseDataLoader<CateLevel1Holder> refreshBannerStat() {
        return new CateLevel1DataPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        cateName = getArgumentString("cateName");
    }

    /**
     * Worked case with pageSize 20: the first page returns 12 topics, so couponMode becomes true
     * with couponPageNum 0, and the next request asks for coupon page 1. The first page itself
     * always sends coupon page 0.
     */
    @Override
    public HttpRequestConfig createPage(int index, int nextIndex, int pageSize) {
        // in coupon mode, ask for the coupon page after the current one
        int nextCouponPageNum = 0;
        if (nextIndex != getFirstPageIndex() && couponMode) {
            nextCouponPageNum = couponPageNum + 1;
        }
        if (Log2.isEnabled()) {
            Log2.logDebug(simpleTag(), "getPageHttpParams couponPageNum="+couponPageNum+", couponMode="+couponMode+", nextIndex="+nextIndex);
        }
        String stidStr = StidParamsBuilder.create(getPingbackPage()).
                withExtend(StidHelper.createCategory(getCateId(), getCateTitle()))
                .toJson();
        return new HttpRequestConfig(
                CouponRequest.getTopicCouponList(getCateId(), index, nextCouponPageNum, nextIndex, pageSize, stidStr),
                CateLevel1DataListResult.class);
    }

    public void onItem(CateLevel1Holder resultHolder, int pageIndex) {
        if (resultHolder == null || resultHolder.getLevel1Result() == null) {
            return;
        }
        String msg = String.format("topic size = %s, coupon size = %s, device = %s, time = %s",
                resultHolder.getLevel1Result().getLocalOriginTopicListSize(),
                CollectionUtils.size(resultHolder.getLevel1Result().getCoupon_list()),
                BrandUtils.getModel(),
                DateFormatUtils.formatChineseDateTimeSeconds(System.currentTimeMillis()));
    }

    @Override
    public void onProgress(int requestType, int errorCode, String errorMsg) {
        String msg = String.format("what = %s, failedCode = %s, msg = %s, device = %s, time = %s",
                requestType, errorCode, errorMsg,
                BrandUtils.getModel(),
                DateFormatUtils.formatChineseDateTimeSeconds(System.currentTimeMillis()));
    }

    /**
     * Caches the operation result and topic for later merging, binds the header, and binds the
     * list without stat logging. The data counts as valid if the list changed or the operation
     * result has banners or mini entries.
     */
    @Override
    public boolean isDataValid(CateLevel1Holder holder) {
        if (holder == null) {
            return false;
        }
        operResult = holder.getOperResult();
        topic = holder.getTopic();
        getHeaderWidget().bind(holder.getOperResult(), holder.getTopic(), isSupportShowToUser());
        return applyResult(holder.getLevel1Result(), false) || getVersion();
    }

    @Override
    public void onSortChanged() {
        super.onSortChanged();
    }

    @Override
    public void bindHolderPosition(int listPosition, int holderLineIndex) {
    }

    @Override
    public void prepareSort() {
    }

    @Override
    public int getChannelIdByType(int type) {
        return 54311;
    }

    @Override
    public boolean bindData(CateLevel1DataListResult result) {
        return applyResult(result, true);
    }

    /**
     * The local merge state of the timeline is reset before binding, but only for type 0 with an
     * operation result present. After binding, the coupon paging state is recomputed from this
     * result.
     */
    private boolean applyResult(CateLevel1DataListResult result, boolean logAction) {
        if (operResult != null && getCurrentType() == 0) {
            OperTimelineHelper.resetLocalMerge(operResult.getTimelineList());
        }
        setStatEnabled(logAction);
        boolean updated = super.bindData(result);
        updateCouponState(result, getPageSize());
        return updated;
    }

    /**
     * Starts paging from scratch. The coupon page goes back to 0, and coupon mode is on only when
     * the result's original topic count fell short of a full page; a null result turns it off.
     */
    private void updateCouponState(CateLevel1DataListResult result, int pageSize) {
        couponPageNum = 0;
        couponMode = result != null && result.getLocalOriginTopicListSize() < pageSize;
    }

    /**
     * The topic count is recorded before invalid topics are removed. Coupon paging therefore
     * compares the server's count, not the filtered one, with the page size.
     */
    public void prepareData(CateLevel1DataListResult data) {
        if (data != null) {
            data.setLocalOriginTopicListSize(CollectionUtils.size(data.getTopic_list()));
            TopicListHelper.removeInvalidTopics(data.getTopic_list());
            data.setLocalDataList(CateLevel1DataBuilder.buildDataList(data));
        }
    }

    @Override
    public void onExRvItemViewClick(View itemView, int index) {
        super.onExRvItemViewClick(itemView, index);
    }

    /**
     * Later pages are additionally de-duplicated. Topics and coupons already in the adapter are
     * dropped, and timeline items that repeat entries of the new display list are removed.
     */
    public void prepareDataWithOper(CateLevel1DataListResult data) {
        if (data == null) {
            return;
        }
        data.setLocalOriginTopicListSize(CollectionUtils.size(data.getTopic_list()));
        TopicListHelper.removeInvalidTopics(data.getTopic_list());
        TopicListHelper.filterDuplicateTopics(getCardAdapter().getItems(), data.getTopic_list(), 20);
        CouponListUtils.removeDuplicateCoupons(getCardAdapter().getItems(), data.getCoupon_list(), 20);
        data.setLocalDataList(CateLevel1DataBuilder.buildDataList(data));
        if (operResult != null) {
            OperTimelineHelper.removeDuplicateItems(operResult.getTimelineList(), data.getLocalDataList());
        }
    }

    /**
     * An appended page advances coupon paging the same way as a loaded later page.
     */
    @Override
    public void appendData(CateLevel1DataListResult data) {
        super.appendData(data);
        updateCouponPaging(data, getPageSize());
    }

    /**
     * A page that the list loaded itself (a next page, or the first page of a new sort): its
     * display list is built before it is bound, checked against the items shown for later pages.
     */
    @Override
    public void onDataLoaded(CateLevel1DataListResult data) {
        // The data is treated as the first page when updateHeaderState() returns the first page
        // index, and that choice decides whether de-duplication against shown items runs.
        boolean firstPage = updateHeaderState() == getFirstPageIndex();
        if (firstPage) {
            prepareData(data);
        } else {
            prepareDataWithOper(data);
        }
        super.onDataLoaded(data);
        if (!firstPage) {
            updateCouponPaging(data, getPageSize());
        }
    }

    /**
     * A short page, meaning fewer original topics than pageSize, keeps coupon mode on. The page
     * counter advances only if the mode was already on. So 12 topics, then 0 topics with pageSize
     * 20, yields coupon pages 1 and then 2 in the next requests. A full page or null data resets
     * both fields.
     */
    private void updateCouponPaging(CateLevel1DataListResult data, int pageSize) {
        if (data != null && data.getLocalOriginTopicListSize() < pageSize) {
            if (couponMode) {
                couponPageNum++;
            }
            couponMode = true;
        } else {
            couponMode = false;
            couponPageNum = 0;
        }
    }

    /**
     * For type 0, topics are inserted into the display list and the operation timeline is merged
     * in. The offset is 0 on the first page and otherwise the adapter's current data count. Other
     * types return the display list unchanged.
     */
    @Override
    public List<?> convertResult(CateLevel1DataListResult result) {
        if (getCurrentType() == 0) {
            TopicListHelper.insertTopics(result.getTopic_list(), result.getLocalDataList());
            return OperTimelineHelper.mergeOperData(result.getLocalDataList(), operResult != null ? operResult.getTimelineList() : null,
                    updateHeaderState() == getFirstPageIndex() ? 0 : getCardAdapter().getDataCount(), false);
        }
        return result.getLocalDataList();
    }

    @Override
    public void openMiniOper(Oper miniOper, int position) {
        super.openMiniOper(miniOper, position);
        if (getHeaderWidget() != null && getHeaderWidget().getMiniOper(position) == null) {
        }
    }

    /**
     * True only when an operation result is cached and it has a non-empty banner list or a
     * non-empty mini list.
     */
    public boolean getVersion() {
        return operResult != null
                && (!CollectionUtils.isEmpty(operResult.getBannerList())
                || !CollectionUtils.isEmpty(operResult.getMiniList()));
    }

    /**
     * Opens the cart activity on tab 2, reusing this page's pingback page with model "footprint".
     */
    @Override
    public void onFootprintClick() {
        CpCartAct.startWithTab(getActivity(), 2, PingbackPageUtil.copyPageWithModel(getPingbackPage(), "footprint"));
    }

}

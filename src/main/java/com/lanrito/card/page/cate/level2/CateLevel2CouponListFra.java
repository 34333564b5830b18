/*
 * A fragment that shows one category's coupon list in pages and also acts as a cache item, so its
 * state can be saved and restored. On activity creation it turns on view-pager mode, runs the base
 * setup, then asks for the first page. If a cache entry was handed in through setEntry, it
 * rebuilds the header, the sort type, the float tip and the list items from that entry. If the
 * entry's version differs from the "cacheId" argument, it drops the entry and loads again. Each
 * incoming page has duplicates removed and, for type 0, timeline operation entries merged in. The
 * shared operResult feeds the header binding, the duplicate removal and the merge.
 */
package com.lanrito.card.page.cate.level2;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.rentalor.adapter.cacheadapter.CacheItem;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cate.apdk.fragment.BaseDataLoader;
import com.lanrito.card.page.cate.apdk.fragment.CateDataListBaseHttpTaskFra;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.cate.level2.state.CateCouponResult;
import com.lanrito.card.page.cate.level2.state.CateListState;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

public class CateLevel2CouponListFra extends CateDataListBaseHttpTaskFra implements CacheItem {
   /**
    * Set only through setEntry. While it is non-null, requestFirstPage restores from it instead of
    * loading, and it is cleared when its version is stale.
    */
   private CacheEntry cacheAdapter;

   /**
    * Built once, lazily, in refreshData.
    */
   private PingbackPage pingbackPage;

   /**
    * Operation data holding banners, mini entries and a timeline. It comes from the cache or from
    * applyCateResult, and the header, the duplicate removal and the merge all read it.
    */
   private CateDataListOperResult operResult;

   private String titleName;

   private String aliasTitle;


   public String getPageKey() {
       return "subcate";
   }

   public Object getFragment() {
      return this;
   }

   public void prepareSort() {
   }

   public int getChannelIdByType(int type) {
      // Returns the same channel id whatever type is passed.
      return 54311;
   }

   public void initTitleView() {
   }

   public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
   }

   public void bindHolderPosition(int position, int type) {
   }

   /**
    * Each untyped hook from here to isDataValid casts its argument to the concrete result type and
    * delegates to it, so an argument of any other type throws ClassCastException.
    */
   public boolean bindData(Object data) {
      return this.acceptCouponResult((CouponListResult) data);
   }

   public void onItem(Object data, int position) {
      this.onOperClick((CateCouponResult) data, position);
   }

   public void processInBackground(Object data) {
      this.appendCouponList((CouponListResult) data);
   }

   public List convertResult(Object data) {
      return this.buildCouponList((CouponListResult) data);
   }

   public boolean isDataValid(Object data) {
      return this.applyCateResult((CateCouponResult) data);
   }

   public void onProgress(int what, int code, String message) {
   }

   public void onScrollStateChange(int state) {
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      // The page mode is set before the base setup runs, and the first page is requested only
      // after that setup has finished.
      this.setSupportViewPagerMode(true);
      super.onActivityCreated(savedInstanceState);
      this.requestFirstPage(new Object[0]);
   }

   public boolean requestFirstPage(Object... params) {
      if (this.cacheAdapter != null) {
         // The cast expects the CateListState that getEntry writes.
         CateListState state = (CateListState) this.cacheAdapter.getData();
         this.operResult = state.getResult();
         if (this.getFloatTipWidget() != null) {
            // The state's pageIndex holds the sort type that getEntry saved from the float tip
            // widget.
            this.getFloatTipWidget().setSortType(state.getPageIndex());
         }

         // The loaded flag stores whether the float tip was showing when the state was saved. The
         // tip is shown again only when that flag is false.
         if (!state.isLoaded()) {
            this.showFloatTip();
         }

         this.getHeaderWidget().bind(this.operResult, null, this.isSupportShowToUser());
         this.setAdapterData(state.getItems(), true);
         // The version check comes last. On a mismatch a fresh request replaces the restored
         // items, and the method still returns true.
         this.applyCacheVersion(this.cacheAdapter.getVersion());
         return true;
      } else {
         return super.requestFirstPage(params);
      }
   }

   public int loadCateId() {
      return this.getArgumentInt("cateId");
   }

   public String loadCateTitle() {
      return this.getArgumentString("cateName");
   }

   /**
    * Returns a new presenter tagged with the alias title read in initData.
    */
   public BaseDataLoader refreshBannerStat() {
      CateListPresenter presenter = new CateListPresenter();
      presenter.setTag(this.aliasTitle);
      return presenter;
   }

   public void initData() {
      // Both argument fields are read before super.initData, so they are already set for anything
      // that call starts.
      this.titleName = this.getArgumentString("titleName");
      this.aliasTitle = this.getArgumentString("alias_title");
      super.initData();
   }

   public void initContentView() {
      super.initContentView();
   }

   public HttpRequestConfig createPage(int pageIndex, int pageSize, int sortType) {
      // The stid JSON carries the pingback page, the category id and title, and the alias title,
      // and it is sent along with the request.
      String stid = StidParamsBuilder.create(this.getPingbackPage())
              .withExtend(StidHelper.createCategory(this.getCateId(), this.getCateTitle()))
              .putExtend("alias_title", this.aliasTitle)
              .toJson();
      // Pairs the request with CouponListResult so the response is typed as that class.
      return new HttpRequestConfig(
              CouponRequest.getCateCollectionCoupons(this.getCateId(), pageIndex, pageSize, sortType, stid),
              CouponListResult.class);
   }

   /**
    * A null result returns false and leaves all state alone. The coupon result is worked out
    * before the || runs, so the coupons are always applied without stats. The method returns true
    * if the header has banners or minis, or if binding succeeded.
    */
   public boolean applyCateResult(CateCouponResult data) {
      if (data == null) {
         return false;
      } else {
         this.operResult = data.getCateResult();
         this.getHeaderWidget().bind(data.getCateResult(), null, this.isSupportShowToUser());
         boolean result = this.applyCouponResult(data.getCouponResult(), false);
         return this.resumeHeaderAutoPlay() || result;
      }
   }

   public void appendCouponList(CouponListResult result) {
      if (result != null) {
         if (this.operResult != null) {
            // First drops coupons that duplicate timeline operation entries, then drops those
            // already in the adapter. The second step runs even when operResult is null, and a
            // null result skips both.
            OperTimelineHelper.removeDuplicateItems(this.operResult.getTimelineList(), result.getCoupon_list());
         }

         CouponListUtils.removeDuplicateCoupons(this.getCardAdapter().getItems(), result.getCoupon_list(), 20);
      }

   }

   public List<?> buildCouponList(CouponListResult result) {
      List mergField;
      // Only type 0 merges timeline operations into the list. Other types use the coupon list as
      // it is.
      if (this.getCurrentType() == 0) {
         List data = result.getCoupon_list();
         CateDataListOperResult oper = this.operResult;
         boolean isFirstPage = this.updateHeaderState() == this.getFirstPageIndex();
         // The first page merges at offset 0, and later pages use the count already shown. For
         // example, with 40 items already listed, the next page merges starting at 40.
         int totalCount = !isFirstPage ? this.getCardAdapter().getDataCount() : 0;
         List timeline;
         if (oper != null) {
            timeline = oper.getTimelineList();
         } else {
            timeline = null;
         }

         mergField = OperTimelineHelper.mergeOperData(data, timeline, totalCount, false);
      } else {
         mergField = result.getCoupon_list();
      }

      return mergField;
   }

   public boolean acceptCouponResult(CouponListResult result) {
      return this.applyCouponResult(result, true);
   }

   /**
    * In type 0 the timeline's local merge state is reset before the data is bound. The statEnabled
    * flag is true from the bindData hook and false from applyCateResult.
    */
   private boolean applyCouponResult(CouponListResult result, boolean statEnabled) {
      if (this.operResult != null && this.getCurrentType() == 0) {
         OperTimelineHelper.resetLocalMerge(this.operResult.getTimelineList());
      }

      this.setStatEnabled(statEnabled);
      return super.bindData(result);
   }

   public boolean resumeHeaderAutoPlay() {
      // True only when operResult is non-null and at least one of its banner or mini lists is
      // non-empty. For example, no banners and two minis gives true.
      return this.operResult == null || ListUtils.isEmpty(this.operResult.getBannerList()) && ListUtils.isEmpty(this.operResult.getMiniList()) ? false : true;
   }

   public void onOperClick(CateCouponResult data, int position) {
   }

   @Override
   public void openMiniOper(Oper oper, int position) {
      super.openMiniOper(oper, position);
   }

   public void refreshData() {
      // Runs only while pingbackPage is null, so later calls keep the first copy.
      if (this.pingbackPage == null) {
         this.pingbackPage = PingbackPageUtil.copyPageAll((PingbackPage)this.getArgumentSerializable("page"));
         this.pingbackPage.setCurPage("subcate");
         setPingbackPage(pingbackPage);
         setPvEnabled(true);
      }

   }

   @Override
   public PingbackPage getPingbackPage() {
      return this.pingbackPage;
   }

   @Override
   public void onTrackPageView(StatBuilder builder) {
      super.onTrackPageView(builder);
      // A null builder gets no category extras. Otherwise the category id and title are added
      // after the base tracking.
      if (builder != null) {
         builder.putExtend("cate_id", this.getCateId());
         builder.putExtend("cate_title", (Object) this.getCateTitle());
      }

   }

   public void onFloatSortBarChanged(boolean visible) {
      if (Log2.isEnabled()) {
         Log2.logInfo(this.simpleTag(), "onHeaderVisibleChanged = " + visible);
      }

   }

   public void onFloatTipVisibilityChanged(boolean visible) {
      if (Log2.isEnabled()) {
         Log2.logInfo(this.simpleTag(), "onHeaderBannerVisibleChanged visible=" + visible);
      }

   }

   public boolean exposeBanner(int position) {
      // The base result is logged when logging is on and returned unchanged.
      boolean pingback = super.exposeBanner(position);
      if (Log2.isEnabled()) {
         Log2.logInfo(this.simpleTag(), "postHeaderBannerShowPingback result = " + pingback + ", item pos = " + position);
      }

      return pingback;
   }

   public void setEntry(CacheEntry entry) {
      this.cacheAdapter = entry;
   }

   public CacheEntry getEntry() {
      // Each call builds a new entry. The sort type is saved only when the float tip widget
      // exists, and the version is the "cacheId" argument.
      CacheEntry entry = new CacheEntry();
      CateListState state = new CateListState();
      state.setResult(this.operResult);
      if (this.getFloatTipWidget() != null) {
         state.setPageIndex(this.getFloatTipWidget().getSelectedSortType());
      }

      state.setItems(this.getAdapterData());
      state.setLoaded(this.isFloatTipShown());
      entry.setData(state);
      entry.setVersion(this.getVersion());
      return entry;
   }

   public int getVersion() {
      return this.getArgumentInt("cacheId");
   }

   /**
    * A cached state of another version than this page's is stale: the page loads afresh.
    */
   private void applyCacheVersion(int version) {
      if (version != this.getVersion()) {
         // The entry is cleared first. Otherwise requestFirstPage would take the cache path again
         // with the same stale entry and call back into this check without end.
         this.cacheAdapter = null;
         this.requestFirstPage();
      }
   }

   public static CateLevel2CouponListFra newInstance(Context ctx, int cateId, String category
           , int cacheId, String titleName, boolean isWaterFall, String alias, PingbackPage page) {
      // Each parameter is stored under the argument key that the getters here read, and
      // Fragment.instantiate attaches this bundle to the new fragment.
      Bundle args = new Bundle();
      args.putInt("cateId", cateId);
      args.putString("cateName", category);
      args.putInt("cacheId", cacheId);
      args.putString("titleName", titleName);
      args.putSerializable("page", page);
      args.putBoolean("isWaterFall", isWaterFall);
      args.putString("alias_title", alias);
      return (CateLevel2CouponListFra) CateLevel2CouponListFra.instantiate(ctx, CateLevel2CouponListFra.class.getName(), args);
   }
}

/*
 * Builds the paged Taobao keyword-search request, including filter state, and keeps the decoded
 * SearchCouponListByWord page for the fetch framework. The query comes from SearchTabCoordinator,
 * while paging, sort, filters, strategy tags and the main task result come from TbSearchBuilder.
 * All are read when takeFetchTaskParams runs, so the builder's current state decides the request.
 * The framework then stores the reply with putData and hands it out through takeData.
 */
package com.lanrito.card.refactor.search.list.model.remote.tb;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.helper.FilterRequestUtils;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;

import java.io.Serializable;

/**
 * <pre>
 *    desc   : 搜索-淘宝主列表
 * </pre>
 */

public class TBMainSearchListByWordData implements FetchTask, Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 6066692818682714332L;
	private SearchCouponListByWord data;
	private final TbSearchBuilder mPlatformSearchParams;
	private final SearchTabCoordinator mCommonSearchParams;
	/**
	 * Page size is fixed at 20, and the builder's page number selects which page is requested.
	 */
	public static final int PAGE_SIZE = 20;
	public static final int WHAT = 1574993225;

	public TBMainSearchListByWordData(SearchTabCoordinator commParams, TbSearchBuilder platformSearchParams) {
		mPlatformSearchParams = platformSearchParams;
		mCommonSearchParams = commParams;
	}

	@Override
	public void putData(Object data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20746, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Casting routes to the typed overload instead of this Object one, and a value of the
		// wrong type throws ClassCastException.
		putData((SearchCouponListByWord) data);
	}

	@Override
	public Object takeData() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20747, new Class[0], Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return getData();
	}

	public SearchCouponListByWord getData() {
		return data;
	}

	public void putData(SearchCouponListByWord response) {
		data = response;
	}

	@Override
	public Class<SearchCouponListByWord> takeResultClass() {
		return SearchCouponListByWord.class;
	}

	@Override
	public int takeWhat() {
		return WHAT;
	}

	@Override
	public HttpRequest takeFetchTaskParams() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20745, new Class[0], HttpRequest.class);
		if (result.isSupported) {
			return (HttpRequest) result.result;
		}
		HttpRequest request = HttpTaskFactory.newPageRequest("search/search/listByWordForTb", mPlatformSearchParams.getPageNum(),
				PAGE_SIZE);
		// nullToEmpty keeps the word key present even when the remote query is null.
		request.addParam("word", StringUtils.nullToEmpty(mCommonSearchParams.getRemoteQuery()));
		request.addParam("with_correct", mPlatformSearchParams.isNeedsRefresh() ? "1" : "0");
		request.addParam("word_type", String.valueOf(mPlatformSearchParams.getWordType()));
		// getSortType() must be non-null, because its value() is called without a check.
		request.addParam("sort_type", String.valueOf(mPlatformSearchParams.getSortType().value()));
		if (mPlatformSearchParams.getStidParams() != null) {
			request.addParam("stid_params", JSON.toJSONString(mPlatformSearchParams.getStidParams()));
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getPageTag())) {
			request.addParam("queryrec_stra", mPlatformSearchParams.getPageTag());
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getSourceId())) {
			request.addParam("sug_stra", mPlatformSearchParams.getSourceId());
		}
		// with_filter=1 is sent whenever isParamsReady() is true, and this is checked separately
		// from whether any filter values follow.
		if (mPlatformSearchParams.isParamsReady()) {
			request.addParam("with_filter", "1");
		}
		// filter is sent only when the filter request is non-null and its isEmpty() is false. It
		// is serialized with FilterRequestUtils.toJson rather than plain fastjson.
		if (mPlatformSearchParams.getFilterRequest() != null && !mPlatformSearchParams.getFilterRequest().isEmpty()) {
			request.addParam("filter", FilterRequestUtils.toJson(mPlatformSearchParams.getFilterRequest()));
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getScene())) {
			request.addParam("search_stra", mPlatformSearchParams.getScene());
		}
		// The main task result, when set, goes out as fastjson JSON text under search_task_result.
		if (mPlatformSearchParams.getMainTaskResult() != null) {
			request.addParam("search_task_result", JSON.toJSONString(mPlatformSearchParams.getMainTaskResult()));
		}
		// business is added last and unconditionally, so a null getBusiness() throws here.
		request.addParam("business", mPlatformSearchParams.getBusiness().value());
		return request;
	}
}

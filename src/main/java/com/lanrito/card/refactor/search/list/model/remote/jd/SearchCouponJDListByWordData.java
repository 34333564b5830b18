/*
 * Builds the paged JD keyword-search request and keeps the decoded SearchCouponListByWord page for
 * the fetch framework. The query text comes from the shared SearchTabCoordinator, while page
 * number, sort, word type and tracking values come from the JD-specific JdSearchBuilder. Both are
 * held by reference, so the request reflects their state at the moment takeFetchTaskParams runs,
 * not at construction. The reply is stored through putData and returned by takeData or getData.
 */
package com.lanrito.card.refactor.search.list.model.remote.jd;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.JdSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;

import java.io.Serializable;

/**
 * <pre>
 *    desc   : 搜索-京东主列表
 * </pre>
 */
public class SearchCouponJDListByWordData implements FetchTask, Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -7626170414026436901L;
	private SearchCouponListByWord data;
	private final JdSearchBuilder mPlatformSearchParams;
	private final SearchTabCoordinator mCommonSearchParams;
	/**
	 * Fixed size for every page request. The page number comes from the builder, so moving to
	 * another page means changing the builder before the next takeFetchTaskParams call.
	 */
	public static final int PAGE_SIZE = 20;
	public static final int WHAT = 1576470077;

	public SearchCouponJDListByWordData(SearchTabCoordinator commParams, JdSearchBuilder platformSearchParams) {
		mPlatformSearchParams = platformSearchParams;
		mCommonSearchParams = commParams;
	}

	@Override
	public void putData(Object data) {
		// A Robust patch for this method, if installed, runs instead and the body is skipped.
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20737, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Casting to SearchCouponListByWord selects the typed overload below, so this does not
		// recurse into itself. A value of another type throws ClassCastException.
		putData((SearchCouponListByWord) data);
	}

	@Override
	public Object takeData() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20738, new Class[0], Object.class);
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
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20736, new Class[0], HttpRequest.class);
		if (result.isSupported) {
			return (HttpRequest) result.result;
		}
		HttpRequest request = HttpTaskFactory.newPageRequest("search/jd/listByWord", mPlatformSearchParams.getPageNum(), PAGE_SIZE);
		// A null query is sent as an empty string, so the word key is always present.
		request.addParam("word", StringUtils.nullToEmpty(mCommonSearchParams.getRemoteQuery()));
		request.addParam("with_correct", mPlatformSearchParams.isNeedsRefresh() ? "1" : "0");
		request.addParam("word_type", String.valueOf(mPlatformSearchParams.getWordType()));
		// sort_type carries the sort enum's value() result as a string, so getSortType() must not
		// be null here.
		request.addParam("sort_type", String.valueOf(mPlatformSearchParams.getSortType().value()));
		// Optional keys below are added only when present: objects when non-null, strings when
		// StringUtils.isEmpty is false. Absent values leave the key out entirely rather than
		// sending empty text.
		if (mPlatformSearchParams.getStidParams() != null) {
			request.addParam("stid_params", JSON.toJSONString(mPlatformSearchParams.getStidParams()));
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getPageTag())) {
			request.addParam("queryrec_stra", mPlatformSearchParams.getPageTag());
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getSourceId())) {
			request.addParam("sug_stra", mPlatformSearchParams.getSourceId());
		}
		if (!StringUtils.isEmpty(mPlatformSearchParams.getScene())) {
			request.addParam("search_stra", mPlatformSearchParams.getScene());
		}
		if (mPlatformSearchParams.getTaskResult() != null) {
			// The task result goes out as fastjson JSON text, built from whatever that object
			// exposes to fastjson at call time.
			request.addParam("search_task_result", JSON.toJSONString(mPlatformSearchParams.getTaskResult()));
		}
		// business is added on every request, so getBusiness() must return non-null or this line
		// throws.
		request.addParam("business", mPlatformSearchParams.getBusiness().value());
		return request;
	}
}

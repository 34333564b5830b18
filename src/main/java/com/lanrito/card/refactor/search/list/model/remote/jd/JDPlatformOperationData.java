/*
 * Builds the request for the JD top-banner operation elements and holds the parsed reply for the
 * fetch framework behind FetchTask. The framework gets an HttpRequest from takeFetchTaskParams and
 * decodes the reply as the class from takeResultClass. It stores the reply with putData and reads
 * it back with takeData, and takeWhat tags the task with WHAT. The platformOperation field is the
 * only state those calls share.
 */
package com.lanrito.card.refactor.search.list.model.remote.jd;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.list.model.bean.jd.JDPlatformOperation;

/**
 * <pre>
 *    desc   : jd运营位数据
 * </pre>
 */
public class JDPlatformOperationData implements FetchTask {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final SearchRequestBuilder searchParams;
	
	public JDPlatformOperationData(SearchRequestBuilder searchParams) {
		this.searchParams = searchParams;
	}
	
	/**
	 * Holds whatever putData last stored and is null until then. It is package-private, so
	 * same-package code can read it without the getter.
	 */
	JDPlatformOperation platformOperation;
	
public static final int WHAT = 1576498580;
	
	@Override
	public Object takeData() {
		// When a Robust patch is installed for this method, PatchProxy reports isSupported and the
		// patch's result is returned instead of running the code below.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20735, new Class[0], Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return getPlatformOperation();
	}

	@Override
	public void putData(Object data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20734, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// An object of another type fails here with ClassCastException, while null passes and
		// clears the stored value.
		setPlatformOperation((JDPlatformOperation) data);
	}

	@Override
	public int takeWhat() {
		return WHAT;
	}


	public JDPlatformOperation getPlatformOperation() {
		return platformOperation;
	}

	public void setPlatformOperation(JDPlatformOperation operation) {
		this.platformOperation = operation;
	}


	@Override
	public Class<JDPlatformOperation> takeResultClass() {
		return JDPlatformOperation.class;
	}



	@Override
	public HttpRequest takeFetchTaskParams() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20733, new Class[0], HttpRequest.class);
		if (result.isSupported) {
			return (HttpRequest) result.result;
		}
		HttpRequest request =  HttpTaskFactory.createRequest("operate/elements");
		request.addParam("module_key", "nj_search_jd_topbanner");
		// stid_params is sent as fastjson JSON text only when the builder holds it, so otherwise
		// the request carries just module_key.
		if(searchParams.getStidParams()!=null){
			request.addParam("stid_params", JSON.toJSONString(searchParams.getStidParams()));
		}
		return request;
	}

}

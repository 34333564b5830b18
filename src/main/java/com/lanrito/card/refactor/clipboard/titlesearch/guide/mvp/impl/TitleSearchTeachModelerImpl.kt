/*
 * Queries the same search endpoint for a clipboard title in two ways and delivers results on the
 * Android main thread. checkClipText always requests page 0 and reports success or failure to the
 * presenter, clearing the clipboard only on success. fetchRecommendDataWithClipText requests the
 * page held in the mutable page field and advances or resets it after each response, so
 * consecutive calls step through pages. Both requests time out after three seconds.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl

import com.ex.sdk.android.network.http.model.HttpMethod
import com.ex.sdk.android.utils.clipboard.ClipboardHelper
import com.lanrito.card.network.request.CardNetworkRequest
import com.lanrito.card.page.aframe.callback.CpSimpleCallback
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.sever.TitleSearchTeachServerData
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachModeler
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Desc: 标题搜索引导页的数据源
 *
 **/
class TitleSearchTeachModelerImpl(mTeachPresenter: ITitleSearchTeachPresenter) : ITitleSearchTeachModeler {

  /**
   * Next page for fetchRecommendDataWithClipText; starts at 1, is read when the request is built,
   * and is changed only in that request's response handler.
   */
  private var page: Int = 1

  val mTeachPresenter: ITitleSearchTeachPresenter = mTeachPresenter

  /**
   * Desc: 检查剪贴板内标题，成功后清空剪贴板并把结果交给presenter
   *
   * @param clipText (String, non-null) 剪贴板中的文字
   **/
  override fun checkClipText(clipText: String) {
    // Sends page 0 regardless of the page field, so this check does not affect paging.
    CardNetworkRequest()
      .setMethod(HttpMethod.POST)
      .setPath("v2/search/videoGuide/listByWord")
      .addParam("word", clipText)
      .addIntParam("page", 0)
      .observe(TitleSearchTeachServerData::class.java)
      .timeout(3, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : BaseViewObserver<TitleSearchTeachServerData>() {

        override fun handleData(data: TitleSearchTeachServerData) {
          ClipboardHelper.setText(mTeachPresenter.getView().getActivity(), "")
          mTeachPresenter.onCheckClipTextSuccess(data)
        }

        override fun handleSubscribe(disposable: Disposable) {
        }

        // Errors, including the three-second timeout, arrive here after the base logging, so the
        // presenter receives a failure callback instead of data.
        override fun logError(e: Throwable) {
          super.logError(e)
          mTeachPresenter.onCheckClipTextFailed()
        }
      })
  }

  /**
   * Desc: 拉取推荐的商品，返回数量小于21时重置page，否则翻到下一页
   **/
  override fun fetchRecommendDataWithClipText(clipText: String, callback: CpSimpleCallback<List<Coupon>>) {
    // Errors and timeouts are replaced by a default-constructed data object, so this chain still
    // reaches handleData and the callback rather than failing.
    CardNetworkRequest()
      .setMethod(HttpMethod.POST)
      .setPath("v2/search/videoGuide/listByWord")
      .addParam("word", clipText)
      .addIntParam("page", page)
      .observe(TitleSearchTeachServerData::class.java)
      .timeout(3, TimeUnit.SECONDS)
      .onErrorReturnItem(TitleSearchTeachServerData())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : BaseViewObserver<TitleSearchTeachServerData>() {

        override fun handleData(data: TitleSearchTeachServerData) {

          // 返回的数据少于21条时视为最后一页，page置为0
          if (data.recCouponList?.size ?: 0 < 21) {
            page = 0
          } else {
            // A page of 21 or more items moves on; for example, page 1 becomes 2 for the next
            // call.
            ++page
          }
          // A null list is delivered to the callback as an empty list.
          callback.onTaskResult(data.recCouponList ?: listOf())
        }

        override fun handleSubscribe(disposable: Disposable) {
        }
      })
  }
}

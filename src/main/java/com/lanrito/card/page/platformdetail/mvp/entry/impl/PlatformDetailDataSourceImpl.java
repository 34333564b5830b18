/*
 * Thin data source that sends each coupon detail task through one shared RxFetcher and resets that
 * fetcher when disposed.
 */
package com.lanrito.card.page.platformdetail.mvp.entry.impl;

import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailDataSource;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailPresenter;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;

import io.reactivex.Observable;

/**
 * 描述：详情页数据请求实现类
 */
public class PlatformDetailDataSourceImpl implements PlatformDetailDataSource {

	private final PlatformDetailPresenter presenter;
	/**
	 * fetchData and dispose share this fetcher, so dispose affects observables returned by earlier
	 * fetchData calls.
	 */
	private final RxFetcher<FetchTask> subject;

	public PlatformDetailDataSourceImpl(PlatformDetailPresenter presenter) {
		this.presenter = presenter;
		subject = new RxFetcher<>();
	}

	@Override
	public Observable<FetchTask> fetchData(CouponDetailTask couponDetailTask) {
		return subject.fetch(couponDetailTask);
	}

	@Override
	public void dispose() {
		subject.reset();
	}
}

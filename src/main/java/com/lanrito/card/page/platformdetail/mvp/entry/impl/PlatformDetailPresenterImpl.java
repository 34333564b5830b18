/*
 * Loads the coupon detail for the view and passes it to the platform strategy. start records a
 * start time, builds a task from the strategy (or a JdCouponDetailTask), and observes the data
 * source's result on the Android main thread. Error results or null data show the error page;
 * otherwise the response becomes a CouponDetail, its stat info is copied onto the carried coupon,
 * and the strategy receives the data before a timing statistic is sent. detach cancels the
 * subscriptions and resets the data source.
 */
package com.lanrito.card.page.platformdetail.mvp.entry.impl;

import android.os.SystemClock;

import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.JdCouponDetailTask;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailDataSource;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 描述：详情页请求数据的presenter
 */
public class PlatformDetailPresenterImpl implements PlatformDetailPresenter {

	private final PlatformDetailView view;
	private final PlatformDetailDataSource dataSource;
	private final io.reactivex.disposables.CompositeDisposable disposables;
	private CouponDetail couponDetail;
	private PlatformPresenter model;
	/**
	 * Holds the start timestamp until data arrives and is then overwritten with the elapsed time:
	 * started at 5000 ms and answered at 5800 ms gives 800.
	 */
	private long startTime;

	public PlatformDetailPresenterImpl(PlatformDetailView view) {
		this.view = view;
		dataSource = new PlatformDetailDataSourceImpl(this);
		disposables = new io.reactivex.disposables.CompositeDisposable();
	}

	@Override
	public void setModel(PlatformPresenter model) {
		this.model = model;
	}

	@Override
	public void start() {
		startTime = SystemClock.elapsedRealtime();
		view.showContent();
		ProductDetailParams params = view.getDetailParams();
		// A missing strategy, or one whose createModel returns null, falls back to a
		// JdCouponDetailTask built from the same params.
		CouponDetailTask task = model == null ? null : model.createModel(params);
		if (task == null) {
			task = new JdCouponDetailTask(params);
		}
		// Results are moved to the main thread because every callback path calls into the view.
		dataSource.fetchData(task).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseViewObserver<FetchTask>() {

			@Override
			public void handleSubscribe(io.reactivex.disposables.Disposable d) {
				// Collected so detach can cancel a request still in flight.
				disposables.add(d);
			}

			@Override
			public void handleData(FetchTask data) {
				// Error results are tested first, so takeData is only checked on a normal task; a
				// null payload counts as an error.
				if (data instanceof RemoteFetchErrorException || data.takeData() == null) {
					view.showError();
				} else {
					handleResponse(data);
					// The response is stored before this check, so getCouponDetail returns it even
					// when the page shows the error view.
					if (model == null) {
						view.showError();
					} else {
						model.onDataFetched(data);
						startTime = SystemClock.elapsedRealtime() - startTime;
						trackStatistics(couponDetail, startTime);
					}
				}
			}
		});
	}

	private void trackStatistics(CouponDetail couponDetail, long time) {
		// No statistic is sent without a detail and its coupon info.
		if (couponDetail == null || couponDetail.getCouponInfo() == null) {
			return;
		}
		boolean h5Open = couponDetail.isOpenByH5();
		StatBuilder.monitor()
				.eventName("product_detail_main_task")
				.baseInfo(StatUtil.getBaseInfo(view.getPingbackPage()))
				.objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
				.putExtend("time", time)
				.putExtend("is_h5", h5Open)
				.send();
	}

	@Override
	public CouponDetail getCouponDetail() {
		// Never returns null: a missing detail or coupon info is replaced with an empty one, and
		// that replacement is stored for later calls.
		if (couponDetail == null) {
			couponDetail = new CouponDetail();
			couponDetail.setCouponInfo(new CouponInfo());
		} else if (couponDetail.getCouponInfo() == null) {
			couponDetail.setCouponInfo(new CouponInfo());
		}
		return couponDetail;
	}


	private void handleResponse(FetchTask response) {
		if (response == null) {
			return;
		}
		Coupon coupon = view.getDetailParams().getCarryCoupon();
		// The cast result may be null, in which case the carried coupon keeps its own stat info.
		couponDetail = TypeConverter.cast(response.takeData(), CouponDetail.class);
		if (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getStat_info() != null) {
			coupon.setStat_info(couponDetail.getCouponInfo().getStat_info());
		}
		view.getDetailParams().setCarryCoupon(coupon);
	}

	@Override
	public void detach() {
		// Dispose is skipped when already disposed, and the data source's fetcher is reset in
		// either case.
		if (!disposables.isDisposed()) {
			disposables.dispose();
		}
		dataSource.dispose();
	}
}

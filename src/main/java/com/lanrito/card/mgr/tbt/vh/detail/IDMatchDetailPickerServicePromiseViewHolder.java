/*
 * Renders a service promise row for a coupon detail, choosing between two lazily inflated ViewStub
 * layouts. bindData prefers the coupon's own service promise tag names. Failing those, it uses the
 * fetch text's consumer protection item titles or its display service, and only when neither
 * exists does it fall back to the fixed layout. Both promise paths end in bindServerPromises,
 * which hides the fixed view, fills up to three text slots and shows an optional icon with a
 * description. Each stub inflates at most once, and showing one layout always hides the other, so
 * repeated binds can switch between them.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailPack;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailFetchText.ConsumerProtectionBean;
import com.lanrito.card.page.product.bean.DetailFetchText.DisplayServiceBean;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class IDMatchDetailPickerServicePromiseViewHolder extends ExRvItemViewHolderBase
{
	public static ChangeQuickRedirect changeQuickRedirect;

	// ui
	private ViewStub serverStub;
	private ViewStub fixedStub;
	/**
	 * Stays null until the server stub is first inflated; later binds reuse it.
	 */
	private View serverView;
	private View fixedView;
	public IDMatchDetailPickerServicePromiseViewHolder(ViewGroup parent)
	{
		super(parent, R.layout.title_search_module_id_match_picker_service_promise_vh);
	}


	@Override
	public void onBindItemView(View convertView)
	{
		if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 6478, new Class[]{View.class}, Void.TYPE).isSupported)
		{
			return;
		}
		// Only the stubs are located here; nothing is inflated until bindData picks a layout.
		serverStub = (ViewStub)convertView.findViewById(R.id.vs_server_service_promise);
		fixedStub = (ViewStub) convertView.findViewById(R.id.vs_fixed_service_promise);
	}

	public void bindData(CouponDetailPack couponDetailCarrier){
		if (PatchProxy.proxy(new Object[]{couponDetailCarrier}, this, changeQuickRedirect, false, 6479,
				new Class[]{CouponDetailPack.class}, Void.TYPE).isSupported) {
			return;
		}
		if (couponDetailCarrier != null && couponDetailCarrier.getCouponDetail() != null) {
			CouponDetail couponDetail = couponDetailCarrier.getCouponDetail();
			CouponInfo couponInfo = couponDetail.getCouponInfo();
			// Server-supplied promises win: their tag names are collected in list order, and the
			// display service is passed along when fetch text exists.
			if (!CollectionUtils.isEmpty(couponInfo.getServicePromises())) {
				List<String> promisesName = new ArrayList<>();
				for (int k = 0; k < CollectionUtils.size(couponInfo.getServicePromises()); k++) {
					promisesName.add(couponInfo.getServicePromises().get(k).getTag_name());
				}
				DetailFetchText fetchText = couponDetail.getFetchText();
				// A null fetch text passes a null display service, which hides the icon line
				// inside bindServerPromises.
				bindServerPromises(promisesName, fetchText != null ? fetchText.displayService() : null);
			} else {
				DetailFetchText fetchText = couponDetail.getFetchText();
				if (fetchText == null) {
					// With no promises and no fetch text, the fixed layout is the fallback.
					inflateFixedPromise();
				} else {
					ConsumerProtectionBean consumerProtectionBean = fetchText.getConsumerProtection();
					DisplayServiceBean displayServiceBean = fetchText.displayService();
					// Consumer protection needs at least one item, but a display service alone is
					// enough to take the server layout. In that case only the icon line may show,
					// with all three name slots invisible.
					if ((consumerProtectionBean != null && !CollectionUtils.isEmpty(consumerProtectionBean.getItems())) || displayServiceBean != null) {
						bindFixedPromises(consumerProtectionBean, displayServiceBean);
					} else {
						inflateFixedPromise();
					}
				}
			}
		}
	}


	private void bindServerPromises(List<String> promisesName, final DisplayServiceBean serverBean) {
		if (PatchProxy.proxy(new Object[]{promisesName, serverBean}, this, changeQuickRedirect, false, 6480, new Class[]{List.class, DisplayServiceBean.class}, Void.TYPE).isSupported) {
			return;
		}
		ViewUtils.setGone(fixedView);

		// A ViewStub can inflate only once, so the inflated view is kept, and the return-service
		// click listener is wired only on that first pass.
		if (serverStub != null && serverView == null) {
			serverView = serverStub.inflate();
			serverView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
		}
		ViewUtils.setVisible(serverView);
		TextView startTv = (TextView) serverView.findViewById(R.id.service_promise_start);
		TextView centerTv = (TextView) serverView.findViewById(R.id.service_promise_center);
		TextView endTv = (TextView) serverView.findViewById(R.id.service_promise_end);
		final FrescoImageView imageView = (FrescoImageView) serverView.findViewById(R.id.fivServiceCover);
		TextView serviceTextView = (TextView) serverView.findViewById(R.id.tvService);

		// All three slots are reset to invisible first, so binding fewer names than last time
		// leaves no old text showing; invisible keeps their space in the layout.
		ViewUtils.setInvisible(startTv);
		ViewUtils.setInvisible(centerTv);
		ViewUtils.setInvisible(endTv);

		TextView[] tvView = new TextView[]{startTv, centerTv, endTv};
		int size = CollectionUtils.size(promisesName);
		// Shows at most three names: with five names only the first three fill start, center and
		// end, while two names fill start and center and leave end invisible.
		for (int i = 0; i < size && i <= 2; i++) {   //最多展示3个
			TextView tv = tvView[i];
			tv.setText(promisesName.get(i));
			ViewUtils.setVisible(tv);
		}

		// A missing display service yields empty strings, which route to the else branch and hide
		// both the icon and the description.
		String ic = serverBean != null ? serverBean.getIcon() : "";
		String des = serverBean != null ? serverBean.getDescription() : "";
		if (!StringUtils.isEmpty(ic) && !StringUtils.isEmpty(des)) {
			serviceTextView.setText(des);
			imageView.setBaseControllerListener(new BaseControllerListener() {
				@Override
				public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
					if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false,
							6484, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
						return;
					}
					resizeImage(id, (ImageInfo) imageInfo, animatable);
				}
				public void resizeImage(String id, ImageInfo imageInfo, Animatable animatable) {
					if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false,
							6483, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE)
							.isSupported) {
						return;
					}
					super.onFinalImageSet(id, imageInfo, animatable);
					if (imageInfo != null) {
						// The decoded image size is passed to ViewUtils.applyAspectSize together
						// with 70 dp and 16 dp values; a null image info skips the resize.
						ViewUtils.applyAspectSize(imageView, imageInfo.getWidth(), imageInfo.getHeight(), DensityUtils.dpToPx(getItemView().getContext(), 70.0F), DensityUtils.dpToPx(getItemView().getContext(), 16.0F));
					}
				}
			});
			// icon urls may come without a scheme
			imageView.setImageUriByLp(!ic.startsWith("http") ? String.format("https:%s", ic) : ic);
			ViewUtils.setVisible(serviceTextView);
			ViewUtils.setVisible(imageView);
		} else {
			ViewUtils.setGone(imageView);
			ViewUtils.setGone(serviceTextView);
		}
	}

	/**
	 * Shows the fixed layout by inflating it once; an earlier server view is hidden here.
	 */
	private void inflateFixedPromise() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6481, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		ViewUtils.setGone(serverView);
		if (fixedStub != null && fixedView == null) {
			fixedView = fixedStub.inflate();
		}
		ViewUtils.setVisible(fixedView);
	}


	/**
	 * Turns the consumer protection item titles into names and shows them in the server layout;
	 * consumerProtectionBean may be null when only a display service exists, and then no names
	 * are added.
	 */
	private void bindFixedPromises(ConsumerProtectionBean consumerProtectionBean, DisplayServiceBean displayServiceBean) {
		if (PatchProxy.proxy(new Object[]{consumerProtectionBean, displayServiceBean}, this, changeQuickRedirect,
				false, 6482, new Class[]{ConsumerProtectionBean.class, DisplayServiceBean.class}, Void.TYPE).isSupported) {
			return;
		}
		List<String> promisesName = new ArrayList<>();
		for (int i = 0; consumerProtectionBean != null && i < CollectionUtils.size(consumerProtectionBean.getItems()); i++) {
			promisesName.add(consumerProtectionBean.getItems().get(i).getTitle());
		}

		bindServerPromises(promisesName, displayServiceBean);
	}


}

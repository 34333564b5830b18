/*
 * Shows or hides a rebate statement banner for a coupon in a recycler item. bindData unwraps the
 * holder's coupon info and passes its activity type to bindRebateTips. That method reveals the
 * image only when a statement picture URL exists and the coupon is either a rebate coupon or has
 * activity type 10 or 20. Once the picture loads, a Fresco controller listener resizes the view to
 * the full screen width at the picture's aspect ratio. The holder itself is the click listener,
 * and the statement's jump URL is stored on the view's tag.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponInfoHolder;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;

public class IDMatchDetailPickerRebateTipsViewHolder extends ExRvItemViewHolderBase
{
	public static ChangeQuickRedirect changeQuickRedirect;

	// ui
	private FrescoImageView priceStatementImage;
	public IDMatchDetailPickerRebateTipsViewHolder(ViewGroup parent)
	{
		super(parent, R.layout.title_search_module_id_match_picker_rebate_tips_vh);
	}


	@Override
	public void onBindItemView(View convertView)
	{
		if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 6470, new Class[]{View.class}, Void.TYPE).isSupported)
		{
			return;
		}
		// Must run before bindData, because bindRebateTips shows, hides and loads this view
		// without a null check.
		priceStatementImage = (FrescoImageView)convertView.findViewById(R.id.fiv_price_statement);
	}


	public void bindData(CouponInfoHolder couponInfoHolder){
		if (PatchProxy.proxy(new Object[]{couponInfoHolder}, this, changeQuickRedirect, false, 6471,
				new Class[]{CouponInfoHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null holder or null coupon info skips the whole bind and leaves the banner as the
		// previous bind left it, whereas a null coupon inside bindRebateTips hides it.
		if(couponInfoHolder != null && couponInfoHolder.getCouponInfo() != null){
			bindRebateTips(couponInfoHolder.getCouponInfo(), couponInfoHolder.getCouponInfo().getActivityType());
		}
	}


	private void bindRebateTips(CouponInfo couponInfo, int couponDetailActivityType) {

		if (PatchProxy.proxy(new Object[]{couponInfo, couponDetailActivityType}, this, changeQuickRedirect, false,
				6472, new Class[]{CouponInfo.class, int.class}, Void.TYPE).isSupported) {
			return;
		}

		if (couponInfo == null) {
			ViewUtils.setGone(priceStatementImage);
			return;
		}

		CouponRebateStatment listRebateStatment = couponInfo.getCouponStatment();
		boolean isActivity = false;
		if (couponDetailActivityType == 20 || couponDetailActivityType == 10) {
			isActivity = true;
		}

		// Any other case hides the image, including a statement whose picture URL is empty, so a
		// reused item does not keep the previous coupon's banner visible.
		if ((couponInfo.isRebateCoupon() || isActivity) && listRebateStatment != null && !StringUtils.isEmpty(listRebateStatment.getPic_url())) {
			ViewUtils.setVisible(priceStatementImage);
			priceStatementImage.setBaseControllerListener(new BaseControllerListener()
			{
				@Override
				public void onFinalImageSet(String id, Object imageInfo, Animatable animatable)
				{
					if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 6474, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported)
					{
						return;
					}
					resizeImage(id, (ImageInfo) imageInfo, animatable);
				}
				public void resizeImage(String id, ImageInfo imageInfo, Animatable animatable) {
					if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false,
							6473, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
						return;
					}
					super.onFinalImageSet(id, imageInfo, animatable);
					float displayImageWidth = ScreenConstants.screenWidthPx * 1.0f;
					// The height keeps the picture's ratio at screen width; for a 1080 px screen
					// and a 750x300 picture it is 1080 * 300 / 750 = 432 px.
					float displayImageHeight = ScreenConstants.screenWidthPx * 1.0f * imageInfo.getHeight() / imageInfo.getWidth();
					ViewUtils.applyAspectSize(priceStatementImage, displayImageWidth, displayImageHeight, (int)displayImageWidth, (int)displayImageHeight);
				}
			});
			priceStatementImage.setOnClickListener(this);
			// The jump URL is stored on the view under R.id.tag_url, alongside the holder being
			// registered as click listener, so the click path can read this coupon's target.
			priceStatementImage.setTag(R.id.tag_url, listRebateStatment.getJump_url());
			priceStatementImage.setImageUri(listRebateStatment.getPic_url());
		} else {
			ViewUtils.setGone(priceStatementImage);
		}
	}



}

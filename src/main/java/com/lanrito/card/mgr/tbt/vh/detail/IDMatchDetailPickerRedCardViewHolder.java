/*
 * Binds one recycler item that shows a coupon card: onBindItemView caches the card view, and
 * bindData hands the box's coupon info to that card with a second argument of 0.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponInfoBox;
import com.lanrito.card.view.CpCouponNewCardView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class IDMatchDetailPickerRedCardViewHolder extends ExRvItemViewHolderBase
{
	public static ChangeQuickRedirect changeQuickRedirect;

	// ui
	private CpCouponNewCardView couponCardView;
	public IDMatchDetailPickerRedCardViewHolder(ViewGroup parent)
	{
		super(parent, R.layout.title_search_module_id_match_picker_red_card_vh);
	}

	@Override
	public void onBindItemView(View convertView)
	{
		if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 6475, new Class[]{View.class}, Void.TYPE).isSupported)
		{
			return;
		}
		// Cached here because bindCoupon uses this field without a null check, so onBindItemView
		// must precede bindData.
		couponCardView = (CpCouponNewCardView) convertView.findViewById(R.id.cp_coupon_card_view);
	}

	public void bindData(CouponInfoBox couponInfoBox) {
		if (PatchProxy.proxy(new Object[]{couponInfoBox}, this, changeQuickRedirect, false,
				6476, new Class[]{CouponInfoBox.class}, Void.TYPE).isSupported) {
			return;
		}

		// A null box or null coupon info skips binding entirely, leaving the card showing whatever
		// it last held.
		if (couponInfoBox != null && couponInfoBox.getCouponInfo() != null) {
			bindCoupon(couponInfoBox.getCouponInfo());
		}
	}

	private void bindCoupon(CouponInfo couponInfo) {
		if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false,
				6477, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		couponCardView.bindCoupon(couponInfo, 0);
	}
}

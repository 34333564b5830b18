/*
 * Binds one recycler item that shows a shortened properties line from a coupon detail's fetch
 * text. The constructor inflates the item layout, and onBindItemView caches its child views.
 * bindData then writes at most two words of the props cut, followed by an ellipsis, into the title
 * view. onBindItemView must therefore run before bindData.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailCarrier;

import java.util.Arrays;
import java.util.List;

public class IDMatchDetailPickerPropertiesViewHolder extends ExRvItemViewHolderBase
{
	/**
	 * Patch redirect read by every PatchProxy guard in this class; when a guard reports the call
	 * as supported, the method returns without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	// ui
	private ConstraintLayout entryLayout;
	private TextView fixTextView;
	private TextView titleView;
	private ImageView paramsIcon;
	public IDMatchDetailPickerPropertiesViewHolder(ViewGroup parent)
	{
		super(parent, R.layout.title_search_module_id_match_picker_properties_vh);
	}


	@Override
	public void onBindItemView(View convertView)
	{
		if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 6468, new Class[]{View.class}, Void.TYPE).isSupported)
		{
			return;
		}
		// Looked up once per bound view so that bindData can write to titleView without another
		// lookup.
		entryLayout = (ConstraintLayout) convertView.findViewById(R.id.cl_params_entry);
		fixTextView = (TextView) convertView.findViewById(R.id.params_fix_text);
		titleView = (TextView) convertView.findViewById(R.id.cp_params_title);
		paramsIcon = (ImageView) convertView.findViewById(R.id.params_icon);
	}

	/**
	 * Shows the props only when the carrier, its coupon detail, the fetch text and a non-empty
	 * props cut are all present and props is non-null; otherwise the title is cleared.
	 */
	public void bindData(CouponDetailCarrier couponDetail) {

		if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 6469,
				new Class[]{CouponDetailCarrier.class}, Void.TYPE).isSupported) {
			return;
		}
		if (couponDetail != null
				&& couponDetail.getCouponDetail() != null
				&& couponDetail.getCouponDetail().getFetchText() != null
				&& !StringUtils.isEmpty(couponDetail.getCouponDetail().getFetchText().getPropsCut())
				&& couponDetail.getCouponDetail().getFetchText().getProps() != null) {

			String props = couponDetail.getCouponDetail().getFetchText().getPropsCut();

			if(!StringUtils.isEmpty(props)) {
				// Splitting on single spaces keeps an empty word between doubled spaces and drops
				// trailing empty ones, so "Red  Large Cotton" gives ["Red", "", "Large", "Cotton"]
				// and the title becomes "Red  ...".
				String[] words = props.split(" ");

				List<String> listCut = Arrays.asList(words);

				// show at most the first two words, then an ellipsis
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < CollectionUtils.size(listCut); ++i) {
					sb.append(listCut.get(i));
					sb.append(" ");
					// Breaking after index 1 caps the output at two words: "Red Large Cotton"
					// becomes "Red Large ...", and a single word "Red" becomes "Red ...".
					if(i == 1) {
						break;
					}
				}
				sb.append("...");
				titleView.setText(sb);
			}
		} else {
			titleView.setText("");
		}
	}
}

/*
 * Holds one recommended coupon cell in the guide page list. onBindItemView looks up the cover
 * image and the two text views, makes the cover square, and registers the cell for clicks.
 * invalidateView then fills those views from a data carrier's payload. Because the fields are
 * lateinit, invalidateView must run only after onBindItemView.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.viewholder

import android.view.View
import android.view.ViewGroup

import com.rentalor.imageloader.fresco.FrescoImageView
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.lanrito.card.R
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataCarrier
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

/**
 * 教学引导页 -- 推荐列表中的item
 */
class TeachRecommendItemViewHolder(parent: ViewGroup?, private val mColumnWidth: Int) :
        ExRvItemViewHolderBase(parent, R.layout.title_search_system_teach_recommend_item_view_holder) {

    private lateinit var mAivCover: FrescoImageView
    private lateinit var mTvPriceTips: SqkbTextView
    private lateinit var mTvCouponAmount: SqkbTextView

    override fun onBindItemView(convertView: View) {
        // A patch registered in changeQuickRedirect can take over this call, and then the lookups
        // below are skipped.
        if (PatchProxy.proxy(arrayOf<Any>(convertView), this, changeQuickRedirect, false, 19460, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        mAivCover = convertView.findViewById(R.id.aivCover)
        mTvPriceTips = convertView.findViewById(R.id.tv_price_tips)
        mTvCouponAmount = convertView.findViewById(R.id.tv_coupon_amount)
        //设置方形宽高
        val lp = mAivCover.layoutParams
        // Both sides use mColumnWidth, so the cover is a square as wide as the column.
        lp.width = mColumnWidth
        lp.height = mColumnWidth
        mAivCover.layoutParams = lp
        //事件绑定
        convertView.setOnClickListener(this)
    }

    fun invalidateView(data: TeachRecommendResultDataCarrier) {
        // A supported patch replaces the filling below.
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 19461, arrayOf<Class<*>>(TeachRecommendResultDataCarrier::class.java), Void.TYPE).isSupported) {
            return
        }
        // A payload that is null or not a Coupon is replaced by a new Coupon, so the views get
        // that object's default values instead of failing.
        val coupon = (data.getPayload() as? Coupon) ?: Coupon()
        mAivCover.setImageUriByLp(coupon.thumbnailPic)
        mTvPriceTips.text = coupon.videoFinalPriceContent
        mTvCouponAmount.text = coupon.couponAmountContent
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows the coupon card step of the title-search guide and drives the order-check flow from it.
 * attachMe takes the coupon from the viewer's presenter and fills the cover, the title with
 * activity icons, the coupon and rebate labels, the price tips and the original price, then sets
 * the click handlers. Buttons move the presenter between states keyed by the hashCode of a state
 * class, and each tap is reported to TeachTracker with the current state code and a click slot
 * number. As an order-rebate check listener, the widget gets countdown ticks and the end of order
 * fetching, which update the fetch tip or switch to OrderFoundState.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.alibaba.fastjson.JSON
import com.rentalor.imageloader.fresco.FrescoImageView
import com.ex.sdk.android.utils.res.DensityUtils
import com.ex.sdk.android.utils.view.ViewUtils
import com.ex.sdk.util.CollectionUtils
import com.ex.sdk.text.StringUtils
import com.lanrito.card.R
import com.lanrito.card.bitmap.TextSpanBuilder
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder
import com.lanrito.card.page.platformdetail.mvp.entry.impl.PlatformDetailActivity
import com.lanrito.card.page.product.common.ProductDetailParams
import com.lanrito.card.page.shop.bean.SearchParams
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.MoreRecommendResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderNotFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.UserTriggeredFetchingOrder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.listener.TitleSearchTeachOrderRebateCheckListener
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType
import com.lanrito.card.view.CpTextView
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebate
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponActivityTypeChecker
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponUiModel
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper
import com.lanrito.sqkb.component.core.router.PingbackPageUtil
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

/**
 * Every view field is lateinit and assigned only in findView, so onCreateView must run before
 * attachMe or any listener callback, or the first field access throws
 * UninitializedPropertyAccessException.
 */
class CouponItemInfoComponentWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup) :
    AbstractTitleSearchTeachWidget(teachViewer, parent), TitleSearchTeachOrderRebateCheckListener {

    private lateinit var mDialogContent: ConstraintLayout
    private lateinit var mCtvFind: SqkbTextView
    private lateinit var mAivCover: FrescoImageView
    private lateinit var mTvTitle: SqkbTextView
    private lateinit var mTvDesc: SqkbTextView
    private lateinit var mLlTicketAmount: LinearLayout
    private lateinit var mCouponPrice: LinearLayout
    private lateinit var mCouponPriceLabel: SqkbTextView
    private lateinit var mCouponPriceAmount: SqkbTextView
    private lateinit var mLlEngineDiscountInfo: LinearLayout
    private lateinit var mTvEngineDiscountInfoLeftPart: CpTextView
    private lateinit var mTvEngineDiscountInfoRightPart: CpTextView
    private lateinit var mRebatePrice: SqkbTextView
    private lateinit var mTvPriceTips: SqkbTextView
    private lateinit var mTvOriginPrice: SqkbTextView
    private lateinit var mOrderNow: SqkbTextView
    private lateinit var mFoundMeMore: SqkbTextView
    private lateinit var mFoundMeMoreFetchOrder: SqkbTextView
    private lateinit var mFetchOrderTips: SqkbTextView
    private lateinit var mFetchOrderGroup: Group

    /**
     * Inflates with attachToRoot set to false, so the parent only supplies layout params and the
     * caller is responsible for adding the returned view.
     */
    override fun onCreateView(activity: Activity?, parent: ViewGroup?, vararg args: Any?): View {
        val view = LayoutInflater.from(activity)
            .inflate(
                R.layout.title_search_system_teach_coupon_item_info_component_layout,
                parent,
                false
            )
        findView(view)
        return view
    }

    private fun findView(v: View) {
        mDialogContent = v.findViewById(R.id.dialog_content)
        mCtvFind = v.findViewById(R.id.ctv_find)
        /**优惠券封面*/
        mAivCover = v.findViewById(R.id.aivCover)
        /**优惠券标题*/
        mTvTitle = v.findViewById(R.id.tv_title)
        /**优惠券高推文案text*/
        mTvDesc = v.findViewById(R.id.tvDesc)

        /**优惠券金额*/
        mLlTicketAmount = v.findViewById(R.id.ll_ticket_amount)
        mCouponPrice = v.findViewById(R.id.coupon_price)
        mCouponPriceLabel = v.findViewById(R.id.coupon_price_label)
        // Both spellings of R here are the same class, since the imported R is com.lanrito.card.R.
        mCouponPriceAmount = v.findViewById(com.lanrito.card.R.id.coupon_price_amount)
        mLlEngineDiscountInfo = v.findViewById(com.lanrito.card.R.id.ll_engine_discount_info)
        mTvEngineDiscountInfoLeftPart =
            v.findViewById(com.lanrito.card.R.id.tv_engine_discount_info_left_part)
        mTvEngineDiscountInfoRightPart =
            v.findViewById(com.lanrito.card.R.id.tv_engine_discount_info_right_part)
        mRebatePrice = v.findViewById(com.lanrito.card.R.id.rebate_price)

        /**优惠券高推券后价文案*/
        mTvPriceTips = v.findViewById(R.id.tv_price_tips)
        mTvOriginPrice = v.findViewById(R.id.tv_origin_price)
        mOrderNow = v.findViewById(R.id.order_now)
        mFoundMeMore = v.findViewById(R.id.found_me_more)

        mFoundMeMoreFetchOrder = v.findViewById(R.id.found_me_more_fetch_order)
        mFetchOrderTips = v.findViewById(R.id.fetch_order_tips)
        mFetchOrderGroup = v.findViewById(R.id.fetch_order_group)
    }

    /**
     * The presenter identifies states by the hashCode of the state's KClass, so the same
     * expression must be used wherever this state is requested or compared.
     */
    private fun performUserTriggeredFetchingOrderState() {
        mTeachViewer.getPresenter().switchState(UserTriggeredFetchingOrder::class.hashCode())
    }

    /**
     * Opens the coupon's destination page with search params built from the presenter's keyword. A
     * missing coupon falls back to a default Coupon and a missing keyword to an empty string, so
     * navigation still runs with no presenter data.
     */
    private fun orderNowClickPerform() {
        val couponItem = mTeachViewer.getPresenter().getCoupon() ?: Coupon()
        var page = mTeachViewer.getPresenter().getPingbackPage() ?: PingbackPageUtil.createSimplePage("biaosou_guide")
        // setPos is applied to the result of copyPage, not to the page object the presenter
        // returned.
        page = PingbackPageUtil.copyPage(page).setPos(57442)
        val builder = CouponParamsBuilder()
        val searchParams = SearchParams()
        searchParams.keyword = mTeachViewer.getPresenter().getKeyword() ?: ""
        searchParams.searchSortType = SearchSortType.MIX
        searchParams.searchWordType = SearchWordType.WORD_NORMAL
        searchParams.searchModule = SearchModule.SEARCH_MODULE_SEARCH_BAR
        // Coupons for which is_from_tb() is true go through CouponNavigator, with passThrough
        // serialized to a JSON string. All other coupons open PlatformDetailActivity directly with
        // a ProductDetailParams built from the same coupon, search params and page.
        if (couponItem.is_from_tb()) {
            builder.setActivity(activity)
                .setCoupon(couponItem)
                .setSearchParams(searchParams)
                .setPosition(0)
                .setHasOrder(couponItem.hasOrder)
                .setPage(page)
                .setPassThrough(JSON.toJSONString(couponItem.passThrough))
                .setPlatformId(
                    couponItem.platformId
                )
            CouponNavigator.dispatchCouponClick(builder)
        } else {
            val detailParams = ProductDetailParams()
                .setCarryCoupon(couponItem)
                .setSearchParams(searchParams)
                .setPosition(0)
                .setChannelId(0)
                .setDynamicUi(couponItem.isNewRebateCardStyle)
                .setPage(page)
                .setPlatformDetailId(-101)
            PlatformDetailActivity.start(activity, detailParams)
        }
    }

    /**
     * Runs each time the widget is attached for a state. It rebuilds all content from the
     * presenter's current coupon and rebinds the click handlers, so the handlers capture this
     * call's stateCode.
     */
    override fun attachMe(stateCode: Int) {
        super.attachMe(stateCode)
        show()
        val couponItem = mTeachViewer.getPresenter().getCoupon() ?: Coupon()
        val couponUiModel = CouponUiModel()
        // Activity type 10 allows up to three title icons and every other coupon allows one.
        // invalidateTitle reads this count through couponUiModel.
        if (CouponActivityTypeChecker.isActivityType10(couponItem)) {
            couponUiModel.cardTitleIconNumber = 3
        } else {
            couponUiModel.cardTitleIconNumber = 1
        }
        // A new CouponUiModel replaces whatever the coupon held before on every attach. This must
        // happen before invalidateTitle, which reads it.
        couponItem.couponUiModel = couponUiModel

        invalidateCoverViews(couponItem)
        invalidateTitle(couponItem)
        invalidateLabels(couponItem)
        invalidatePriceTips(couponItem)
        invalidateOriginPriceViews(couponItem)
        invalidateOrderFetch(couponItem, stateCode)
        // setOnClickListener replaces any handler from an earlier attach, so repeated attaches
        // leave one handler per view.
        mOrderNow.setOnClickListener {
            // Stops any running order check and resets the fetch tip before navigating away, so an
            // older countdown does not keep changing the tip.
            endCurrentFetchingIfNeed()
            orderNowClickPerform()

            // After the destination page is launched, the guide moves to the user-triggered order
            // fetching state. This is the same switch performUserTriggeredFetchingOrderState
            // makes.
            mTeachViewer.getPresenter().switchState(UserTriggeredFetchingOrder::class.hashCode())

            // Click slot 2 marks the order-now button; slot 4 below is shared by both "more"
            // buttons and slot 5 marks the fetch tip.
            TeachTracker.trackClick(
                stateCode,
                2,
                mTeachViewer
            )
        }
        mFoundMeMore.setOnClickListener {
            mTeachViewer.getPresenter().switchState(MoreRecommendResultState::class.hashCode())
            TeachTracker.trackClick(
                stateCode,
                4,
                mTeachViewer
            )
        }
        // Does exactly what the mFoundMeMore handler does. It is the "more" entry shown inside the
        // fetch-order group.
        mFoundMeMoreFetchOrder.setOnClickListener {
            mTeachViewer.getPresenter().switchState(MoreRecommendResultState::class.hashCode())
            TeachTracker.trackClick(
                stateCode,
                4,
                mTeachViewer
            )
        }
        // Tapping the tip restarts order fetching through the presenter state.
        // notifyOrderFetchTaskFinish puts the tip text back after a failed fetch, so the user can
        // tap it again.
        mFetchOrderTips.setOnClickListener {
            performUserTriggeredFetchingOrderState()
            TeachTracker.trackClick(
                stateCode,
                5,
                mTeachViewer
            )
        }
    }

    /**
     * Stops the fetch only when the presenter reports one is running. The tip text is reset either
     * way.
     */
    private fun endCurrentFetchingIfNeed() {
        if (mTeachViewer.getPresenter().isOrderFetching()) {
            mTeachViewer.getPresenter().stopOrderFetching()
        }
        mFetchOrderTips.text = "已下单，点我领取返现红包"
    }

    /**
     * Only the OrderNotFoundState code shows the fetch-order group and hides mFoundMeMore; every
     * other state code does the reverse. Invisible rather than gone keeps each view's layout
     * space, so the card does not shift between states.
     */
    private fun invalidateOrderFetch(couponItem: Coupon, stateCode: Int) {
        val state = stateCode == OrderNotFoundState::class.hashCode()
        if (state) {
            ViewUtils.setVisible(mFetchOrderGroup)
            ViewUtils.setInvisible(mFoundMeMore)
        } else {
            ViewUtils.setInvisible(mFetchOrderGroup)
            ViewUtils.setVisible(mFoundMeMore)
        }
    }

    private fun invalidatePriceTips(couponItem: Coupon) {
        mTvPriceTips.text = couponItem.videoFinalPriceContent
    }

    /**
     * An empty original price, or one with the same text as the final price, only clears the text
     * and leaves visibility as it was. A price longer than four characters is hidden. For example,
     * "1299.5" has six characters and is set gone, while "199" is shown after the format's prefix.
     */
    private fun invalidateOriginPriceViews(couponItem: Coupon) {
        if (StringUtils.isEmpty(couponItem.originPrice)
            || StringUtils.sameText(couponItem.originPrice, couponItem.finalPrice)
        ) {
            mTvOriginPrice.text = ""
        } else {
            val originPrice = couponItem.originPrice
            if (StringUtils.length(originPrice) > 4) {
                ViewUtils.setGone(mTvOriginPrice)
            } else {
                val price = String.format("原价%s", originPrice)
                mTvOriginPrice.text = price
                ViewUtils.setVisible(mTvOriginPrice)
            }
        }
    }

    private fun invalidateCoverViews(couponItem: Coupon) {
        mAivCover.setImageUriByLp(couponItem.thumbnailPic)
    }

    /**
     * Builds the list of title icons allowed by cardTitleIconNumber. With a limit of 1, only the
     * first icon is used, and an empty value gives null so the title is plain text. With a limit
     * of 3 and two icons [a, b], the array is [a, b, null] and filterNotNull leaves [a, b]. Extra
     * icons beyond the limit are dropped by the break.
     */
    private fun invalidateTitle(couponItem: Coupon) {
        val couponTitle = couponItem.title
        val activityIconArray = couponItem.activityIconList ?: emptyList()
        val couponUiModel = couponItem.couponUiModel

        val activityArray: Array<String>?
        if (couponUiModel.cardTitleIconNumber <= 1) {
            val activityIcon = CollectionUtils.get(activityIconArray, 0)
            val activityArrayItem = StringUtils.nullToEmpty(activityIcon)
            activityArray =
                if (StringUtils.isEmpty(activityArrayItem)) null else arrayOf(activityArrayItem)
        } else {
            val arraySize = couponUiModel.cardTitleIconNumber
            val array = arrayOfNulls<String>(arraySize)
            if (!CollectionUtils.isEmpty(activityIconArray)) {
                var index = 0
                for (item in activityIconArray) {
                    if (index == arraySize) {
                        break
                    }
                    // nullToEmpty turns a null list entry into a non-null value, so filterNotNull
                    // keeps that slot and removes only the slots past the end of the icon list.
                    array[index] = StringUtils.nullToEmpty(item)
                    index++
                }
            }
            activityArray = array.filterNotNull().toTypedArray()
        }
        invalidateTitleViewWithIconArray(couponTitle, activityArray)
        // Pre-coupons keep the title to a single line and all others allow two.
        if (couponItem.isPreCoupon) {
            mTvTitle.maxLines = 1
        } else {
            mTvTitle.maxLines = 2
        }
    }

    /**
     * A null or empty array shows the bare title. Otherwise the icons are drawn 12dp tall with 4dp
     * left spacing through TextSpanBuilder, and the builder is cleared after its text has been set
     * on the view.
     */
    private fun invalidateTitleViewWithIconArray(
        couponTitle: String,
        activityIconArray: Array<String>?
    ) {
        if (activityIconArray == null || activityIconArray.isEmpty()) {
            mTvTitle.text = couponTitle
        } else {
            val textSize = DensityUtils.dpToPx(mTvTitle.context, 12f)
            val totalIconHeight = textSize
            val iconMarginLeft = DensityUtils.dpToPx(mTvTitle.context, 4f)
            val spanBuilder = TextSpanBuilder.buildTaggedTextWithSpacing(
                mTvTitle,
                couponTitle,
                totalIconHeight,
                iconMarginLeft,
                *activityIconArray
            )
            mTvTitle.text = spanBuilder
            spanBuilder.clear()
        }
    }

    /**
     * Hides all three label views first, so a view stays visible only if one of the calls below
     * shows it again. mLlEngineDiscountInfo is not shown again anywhere in this class.
     */
    private fun invalidateLabels(couponItem: Coupon) {
        ViewUtils.setGone(mLlEngineDiscountInfo)
        ViewUtils.setGone(mCouponPrice)
        ViewUtils.setGone(mRebatePrice)
        invalidateCouponLabel(couponItem)
        invalidateRebateLabel(couponItem)
    }

    /**
     * The coupon block appears only when couponAmountContent is non-empty. The left label may
     * still be empty while the amount shows.
     */
    private fun invalidateCouponLabel(couponItem: Coupon) {
        val leftLabel = StringUtils.nullToEmpty(couponItem.videoCouponAmountContent)
        val rightLabel = StringUtils.nullToEmpty(couponItem.couponAmountContent)
        if (rightLabel.isEmpty()) {
            ViewUtils.setGone(mCouponPrice)
        } else {
            ViewUtils.setVisible(mCouponPrice)
            mCouponPriceLabel.text = leftLabel
            mCouponPriceAmount.text = rightLabel
        }
    }

    /**
     * Non-empty server rebate text is shown as is. Otherwise setRebatePrice decides whether a
     * fixed label appears.
     */
    private fun invalidateRebateLabel(couponItem: Coupon) {
        if (couponItem.rebateAmountContent == null || couponItem.rebateAmountContent.isEmpty()) {
            setRebatePrice(couponItem)
        } else {
            mRebatePrice.text = couponItem.rebateAmountContent
            ViewUtils.setVisible(mRebatePrice)
        }
    }

    /**
     * Shows the fixed cash red-packet label only for a rebate coupon whose rebate and coupon
     * amount texts are both empty and whose rebate_amount is present and not empty or zero. Every
     * other case hides the rebate view.
     */
    private fun setRebatePrice(couponItem: Coupon) {
        if (couponItem.isRebateCoupon) {
            val rebate: CouponRebate = couponItem.rebate
            if (StringUtils.isEmpty(couponItem.rebateAmountContent)
                && StringUtils.isEmpty(couponItem.couponAmountContent)
                && rebate.rebate_amount != null
                && !CouponHelper.isEmptyOrZero(rebate.rebate_amount)
            ) {
                mRebatePrice.text = "现金红包"
                ViewUtils.setVisible(mRebatePrice)
            } else {
                ViewUtils.setGone(mRebatePrice)
            }
        } else {
            ViewUtils.setGone(mRebatePrice)
        }
    }

    /**
     * Shows the seconds remaining in the order check. For example, with checkPeriod 30, timeSec 0
     * shows 29 and timeSec 29 shows 0.
     */
    override fun onTimeTikTok(checkPeriod: Int, timeSec: Int) {
        val tips = String.format("正在确认订单...(%s秒)", checkPeriod - timeSec - 1)
        mFetchOrderTips.text = tips
    }

    /**
     * A successful fetch moves the guide to OrderFoundState. A failed one restores the tappable
     * tip text, so the user can start another check from mFetchOrderTips.
     */
    override fun notifyOrderFetchTaskFinish(fetchOrderSuccess: Boolean) {
        if (fetchOrderSuccess) {
            mTeachViewer.getPresenter().switchState(OrderFoundState::class.hashCode())
        } else {
            mFetchOrderTips.text = "已下单，点我领取返现红包"
        }
    }

    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {
        // nothing to do
    }

    override fun onPlaybackCompleted() {
        // nothing to do
    }

    /**
     * Returns false on every call and reads no state.
     */
    override fun onOrderRebateCheckCountDownEndPre(): Boolean {
        return false
    }
}

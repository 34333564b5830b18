package com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker

import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateEnum
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataCarrier
import com.lanrito.sqkb.component.core.analysis.StatUtil
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import com.lanrito.sqkb.component.core.router.PingbackPage
import com.lanrito.sqkb.component.core.router.PingbackPageUtil

/**
 * 标搜教学页的埋点：状态曝光、按钮点击、推荐商品的曝光和点击。
 */
object TeachTracker {

    private const val PAGE_NAME = "biaosou_guide"

    /**
     * 某个状态的组件展示出来
     */
    @JvmStatic
    fun dispatchStateCode(stateCode: Int, teachViewer: ITitleSearchTeachViewer) {
        StatBuilder.view("biaosou_guide_state_view")
            .baseInfo(StatUtil.getBaseInfo(pageOf(teachViewer)))
            .putExtend("state", StateEnum.dispatchStateEnumAsString(stateCode))
            .send()
    }

    /**
     * 教学组件上的按钮点击，clickType 区分是哪个按钮
     */
    @JvmStatic
    fun trackClick(stateCode: Int, clickType: Int, teachViewer: ITitleSearchTeachViewer) {
        StatBuilder.click("biaosou_guide_click")
            .baseInfo(StatUtil.getBaseInfo(pageOf(teachViewer)))
            .putExtend("state", StateEnum.dispatchStateEnumAsString(stateCode))
            .putExtend("click_type", clickType)
            .send()
    }

    /**
     * 推荐商品点击
     */
    @JvmStatic
    fun trackItemClick(stateCode: Int, coupon: Coupon, position: Int, teachViewer: ITitleSearchTeachViewer) {
        StatBuilder.click("coupon_click")
            .baseInfo(StatUtil.getBaseInfoForModule(pageOf(teachViewer), "rec_list"))
            .putExtend("state", StateEnum.dispatchStateEnumAsString(stateCode))
            .putExtend("coupon_id", coupon.couponIdStr ?: "")
            .putExtend("pos", position)
            .send()
    }

    /**
     * 推荐商品曝光；取不到商品的条目不上报
     */
    @JvmStatic
    fun trackItemShow(stateCode: Int, item: TeachRecommendResultDataCarrier?, position: Int, teachViewer: ITitleSearchTeachViewer) {
        val coupon = item?.payload as? Coupon ?: return
        StatBuilder.view("coupon_view")
            .baseInfo(StatUtil.getBaseInfoForModule(pageOf(teachViewer), "rec_list"))
            .putExtend("state", StateEnum.dispatchStateEnumAsString(stateCode))
            .putExtend("coupon_id", coupon.couponIdStr ?: "")
            .putExtend("pos", position)
            .send()
    }

    private fun pageOf(teachViewer: ITitleSearchTeachViewer): PingbackPage {
        return teachViewer.getPresenter()?.getPingbackPage() ?: PingbackPageUtil.createSimplePage(PAGE_NAME)
    }
}

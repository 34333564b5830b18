/*
 * Turns an integer state code back into a readable label for logs and message toString output.
 * Codes are the hashCode of each state's KClass, the same value the states compare against
 * Message.what. Each label pairs the class name with its Chinese description. Lookup is a
 * fixed-order chain of comparisons in which the first match wins, and a code matching no listed
 * class yields 未知.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status

import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.DefaultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNoCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodWithCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.MoreRecommendResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NetWorkBombState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderNotFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.SuspendState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.TitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.UserTriggeredFetchingOrder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformFetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformTitleSearchExecuteState

/**
 * 定义教化状态机状态值
 */
object StateEnum {

    /**
     * 状态字符串转化
     */
    fun dispatchStateEnumAsString(stateHash: Int): String {
        // Each branch computes the KClass hash at call time and compares it in turn, so the cost
        // grows with the number of states listed. For example, passing
        // DefaultState::class.hashCode() fails fifteen checks before returning the DefaultState
        // label. A state class added without a branch here will still work in the machine but will
        // print as 未知. If two classes ever produced the same hash, the earlier branch would always
        // win. The result is only for display and is not used for dispatch.
        return if(stateHash == ExplanationState::class.hashCode()) "ExplanationState:复制标题教化状态"
            else if(stateHash == TitleSearchExecuteState::class.hashCode()) "TitleSearchExecuteState:标搜请求状态"
            else if(stateHash == FoundGoodWithCouponState::class.hashCode()) "FoundGoodWithCouponState:找到有券商品状态"
            else if(stateHash == FoundGoodNoCouponState::class.hashCode()) "FoundGoodNoCouponState:找到无券商品状态"
            else if(stateHash == FoundGoodNonUnionState::class.hashCode()) "FoundGoodNonUnionState:找到非联盟商品状态"
            else if(stateHash == MoreRecommendResultState::class.hashCode()) "MoreRecommendResultState:点击更多结果状态"
            else if(stateHash == NoResultState::class.hashCode()) "NoResultState:无结果（剪贴板无有效内容）状态"
            else if(stateHash == FetchOrderState::class.hashCode()) "FetchOrderState:拉单状态"
            else if(stateHash == OrderNotFoundState::class.hashCode()) "OrderNotFoundState:没有拉到订单状态"
            else if(stateHash == OrderFoundState::class.hashCode()) "OrderFoundState:找到订单状态"
            else if(stateHash == NetWorkBombState::class.hashCode()) "NetWorkBombState:网络废了状态"
            else if(stateHash == WaitToPerformFetchOrderState::class.hashCode()) "WaitToPerformFetchOrderState:预拉单状态"
            else if(stateHash == WaitToPerformTitleSearchExecuteState::class.hashCode()) "WaitToPerformTitleSearchExecuteState:预标搜请求状态"
            else if(stateHash == UserTriggeredFetchingOrder::class.hashCode()) "UserTriggeredFetchingOrder:用户触发拉单状态"
            else if(stateHash == SuspendState::class.hashCode()) "SuspendState:挂起状态状态"
            else if(stateHash == DefaultState::class.hashCode()) "DefaultState:Default默认状态"
            else "未知"
    }

}

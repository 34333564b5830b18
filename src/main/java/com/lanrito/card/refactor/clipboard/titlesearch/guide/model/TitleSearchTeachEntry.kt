/*
 * Holds the title search teaching data for one pingback page and turns a teaching state id into
 * the video or cover URL shown for that state. The state id is the hashCode of a state class, the
 * same kind of number the state handlers in this package compare with Message.what. Each of seven
 * states maps to a fixed slot in the URL lists. Both lookups read titleSearchTeachData, which has
 * a guarded setter. They fall back to the lists of TitleSearchTeachQualificationsManager when the
 * entry's list is null or too short, and any other id yields an empty string.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model

import com.ex.sdk.android.utils.proguard.IKeepSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.lanrito.card.refactor.clipboard.titlesearch.guide.check.TitleSearchTeachQualificationsManager
import com.lanrito.card.refactor.clipboard.titlesearch.guide.check.model.TitleSearchTeachData
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNoCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodWithCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.MoreRecommendResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.sqkb.component.core.router.PingbackPage

import java.io.Serializable

class TitleSearchTeachEntry(val pingbackPage: PingbackPage) : IKeepSource, Serializable {

    /**
     * Starts as the manager's default item, so both lookups have data to read before any value is
     * assigned.
     */
    var titleSearchTeachData: TitleSearchTeachData = TitleSearchTeachQualificationsManager.getInstance().getDefaultDataItem()
        set(titleSearchTeachData) {
            // When PatchProxy reports the call as supported, the new value is dropped and the
            // field keeps its previous data; otherwise the value is stored as given.
            if (PatchProxy.proxy(arrayOf<Any>(titleSearchTeachData), this, changeQuickRedirect, false, 19293, arrayOf(TitleSearchTeachData::class.java), Void.TYPE).isSupported) {
                return
            }
            field = titleSearchTeachData
        }

    /**
     * Slot order differs from the order of the branches: ExplanationState 0,
     * FoundGoodWithCouponState 1, FoundGoodNoCouponState 2, NoResultState 3,
     * MoreRecommendResultState 4, FoundGoodNonUnionState 5, OrderFoundState 6.
     */
    fun getVideoUrlByLocalVideoCode(stateId: Int): String {
        // A supported PatchProxy result replaces the whole lookup and is returned cast to String.
        val patchProxyResult = PatchProxy.proxy(arrayOf(stateId), this, changeQuickRedirect, false, 19294, arrayOf(Int::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // A null list in the current data is swapped for the manager's whole list, so from here on
        // videoUrls is one list or the other, never a mix.
        var videoUrls = titleSearchTeachData.videoUrl
        if (videoUrls == null) {
            videoUrls = TitleSearchTeachQualificationsManager.getInstance().videoUrl
        }
        // Example: with a data list of two URLs, lastIndex is 1, so ExplanationState gets
        // videoUrls[0] and FoundGoodWithCouponState gets videoUrls[1]. FoundGoodNoCouponState
        // fails the 2 <= 1 test and takes the manager's videoUrl[2]; each slot falls back on its
        // own.
        return when (stateId) {
            ExplanationState::class.hashCode() -> {
                if (0 <= videoUrls.lastIndex) videoUrls[0] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[0]
            }
            FoundGoodNoCouponState::class.hashCode() -> {
                if (2 <= videoUrls.lastIndex) videoUrls[2] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[2]
            }
            FoundGoodWithCouponState::class.hashCode() -> {
                if (1 <= videoUrls.lastIndex) videoUrls[1] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[1]
            }
            NoResultState::class.hashCode() -> {
                if (3 <= videoUrls.lastIndex) videoUrls[3] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[3]
            }
            MoreRecommendResultState::class.hashCode() -> {
                if (4 <= videoUrls.lastIndex) videoUrls[4] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[4]
            }
            FoundGoodNonUnionState::class.hashCode() -> {
                if (5 <= videoUrls.lastIndex) videoUrls[5] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[5]
            }
            // OrderFoundState uses the last slot, 6; any id not matched by a branch returns an
            // empty string rather than a URL.
            OrderFoundState::class.hashCode() -> {
                if (6 <= videoUrls.lastIndex) videoUrls[6] else TitleSearchTeachQualificationsManager.getInstance().videoUrl[6]
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the same slot for each state as the video lookup, reading coverUrl lists instead, so
     * cover i and video i belong to the same state.
     */
    fun getCoverUrlByLocalVideoCode(stateId: Int): String {

        val patchProxyResult = PatchProxy.proxy(arrayOf(stateId), this, changeQuickRedirect, false, 19295, arrayOf(Int::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }

        // The cover list is null-checked separately from the video list, so one can come from the
        // data and the other from the manager.
        var coverUrls = titleSearchTeachData.coverUrl
        if (coverUrls == null) {
            coverUrls = TitleSearchTeachQualificationsManager.getInstance().coverUrl
        }
        return when (stateId) {
            ExplanationState::class.hashCode() -> {
                if (0 <= coverUrls.lastIndex) coverUrls[0] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[0]
            }
            FoundGoodNoCouponState::class.hashCode() -> {
                if (2 <= coverUrls.lastIndex) coverUrls[2] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[2]
            }
            FoundGoodWithCouponState::class.hashCode() -> {
                // In every slot, a short cover list falls back to the manager's cover list.
                if (1 <= coverUrls.lastIndex) coverUrls[1] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[1]
            }
            NoResultState::class.hashCode() -> {
                if (3 <= coverUrls.lastIndex) coverUrls[3] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[3]
            }
            MoreRecommendResultState::class.hashCode() -> {
                if (4 <= coverUrls.lastIndex) coverUrls[4] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[4]
            }
            FoundGoodNonUnionState::class.hashCode() -> {
                if (5 <= coverUrls.lastIndex) coverUrls[5] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[5]
            }
            OrderFoundState::class.hashCode() -> {
                if (6 <= coverUrls.lastIndex) coverUrls[6] else TitleSearchTeachQualificationsManager.getInstance().coverUrl[6]
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Static handle passed to every PatchProxy.proxy call in this class; JvmField exposes it as a
     * plain static field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

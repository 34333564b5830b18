/*
 * Holds one boolean result on top of the base card network response, and it stays false unless a
 * caller or parser sets it.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.check.model

import com.ex.sdk.android.utils.proguard.IKeepSource
import com.meituan.robust.ChangeQuickRedirect
import com.lanrito.card.network.response.BaseCardNetworkResponse

data class TitleSearchGuideReport(

        var result: Boolean = false

) : BaseCardNetworkResponse(), IKeepSource {
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }

}

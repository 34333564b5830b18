/*
 * Holds a step link plus arrays of cover and video links from a network response. Fastjson maps
 * the snake_case JSON keys onto these properties, and toString renders all three.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.check.model

import com.alibaba.fastjson.annotation.JSONField
import com.ex.sdk.android.utils.proguard.IKeepSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.lanrito.card.network.response.BaseCardNetworkResponse
import java.io.Serializable

class TitleSearchTeachData : BaseCardNetworkResponse(), IKeepSource, Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    @JSONField(name = "step_url")
    var stepUrl: String? = null

    @JSONField(name = "cover_url")
    var coverUrl: Array<String>? = null

    @JSONField(name = "video_url")
    var videoUrl: Array<String>? = null

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy
                .proxy(arrayOfNulls<Any>(0), this,
                        changeQuickRedirect, false, 19280,
                        arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // contentToString prints the array elements rather than the array identity, and a null
        // array prints as null; for example, a coverUrl holding a and b appears as coverUrl=[a,
        // b].
        return "TitleSearchTeachData(stepUrl=$stepUrl, coverUrl=${coverUrl.contentToString()}, videoUrl=${videoUrl.contentToString()})"
    }
}

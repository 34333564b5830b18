/*
 * Process-wide holder of title-search teaching data. A single instance, reached through
 * getInstance, supplies default data that points at one step archive, seven cover images and seven
 * videos. Three atomic flags hold whether qualification was checked, is being checked, and was
 * granted.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.check

import com.lanrito.card.refactor.clipboard.titlesearch.guide.check.model.TitleSearchTeachData
import java.util.concurrent.atomic.AtomicBoolean

class TitleSearchTeachQualificationsManager {

    // 是否已检查过资格
    private val mChecked = AtomicBoolean(false)

    // 是否正在检查资格
    private val mChecking = AtomicBoolean(false)

    // 是否有资格展示
    private val mQualification = AtomicBoolean(false)

    private var mTitleSearchTeachData = getDefaultDataItem()

    val stepUrl = "https://cdn.example/growth/step_gif.zip"

    val coverUrl = arrayOf(
            "http://cdn.example/app/page/2020/6/12/_1591949110978350726",
            "http://cdn.example/app/page/2020/6/12/_1591949111220652782",
            "http://cdn.example/app/page/2020/6/12/_1591949111428349755",
            "http://cdn.example/app/page/2020/6/12/_1591949111695292363",
            "http://cdn.example/app/page/2020/6/12/_1591949111929516791",
            "http://cdn.example/app/page/2020/6/12/_1591949112320650986",
            "http://cdn.example/app/page/2020/6/12/_1591949112103283686"
    )

    val videoUrl = arrayOf(
            "https://cdn.example/growth/video-1.mp4",
            "https://cdn.example/growth/video-2.mp4",
            "https://cdn.example/growth/video-3.mp4",
            "https://cdn.example/growth/video-4.mp4",
            "https://cdn.example/growth/video-5.mp4",
            "https://cdn.example/growth/video-5_1.mp4",
            "https://cdn.example/growth/video-6.mp4"
    )

    companion object {
        // @JvmStatic lets Java callers use TitleSearchTeachQualificationsManager.getInstance()
        // without going through Companion.
        @JvmStatic fun getInstance() = InstanceHolder.getInstance()
    }

    /**
     * A Kotlin object is initialized on first access, so the single instance is created on the
     * first getInstance call, not when the outer class loads.
     */
    private object InstanceHolder {
        private val instance = TitleSearchTeachQualificationsManager()

        fun getInstance() = instance
    }

    /**
     * Builds a fresh TitleSearchTeachData on each call and assigns it this manager's step URL and
     * the two seven-entry URL arrays.
     */
    fun getDefaultDataItem(): TitleSearchTeachData {
        return TitleSearchTeachData().apply {
            stepUrl = this@TitleSearchTeachQualificationsManager.stepUrl
            coverUrl = this@TitleSearchTeachQualificationsManager.coverUrl
            videoUrl = this@TitleSearchTeachQualificationsManager.videoUrl
        }
    }
}

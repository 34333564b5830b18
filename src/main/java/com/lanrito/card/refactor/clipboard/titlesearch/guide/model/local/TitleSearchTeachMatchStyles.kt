package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.local

/**
 * Desc: 标题搜索 引导页 匹配样式枚举类
 **/
enum class TitleSearchTeachMatchStyles {

  ITEM_ID,
  NON_UNION_NO_RESULT,
  NO_RESULT;

  companion object {

    /**
     * Desc: 映射枚举类
     *
     * @param style (int, nullable) 后端返回的推荐样式 1,2,3:ITEM_ID 4:NON_UNION_NO_RESULT 其他(含null):NO_RESULT
     * @return 数据类型(TitleSearchTeachMatchStyles) 引导页样式枚举类
     **/
    fun transport(style: Int?): TitleSearchTeachMatchStyles {
      // A null style fails the range check and is not equal to 4, so it falls through to
      // NO_RESULT, as does 0 or 5.
      return if (style in 1..3) {
        ITEM_ID
      } else if (style == 4) {
        NON_UNION_NO_RESULT
      } else {
        NO_RESULT
      }
    }
  }
}

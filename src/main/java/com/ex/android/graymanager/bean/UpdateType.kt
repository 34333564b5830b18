package com.ex.android.graymanager.bean

/**
 * 不升级
 */
const val TYPE_NONE = 0

/**
 * 强制升级
 */
const val TYPE_FORCE = 1

/**
 * 普通升级
 */
const val TYPE_NORMAL = 2

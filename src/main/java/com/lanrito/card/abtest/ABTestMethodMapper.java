package com.lanrito.card.abtest;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.kv.KVDataSource;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads AB test values from the config manager, falling back to ABTestManager.
 */
public class ABTestMethodMapper {}

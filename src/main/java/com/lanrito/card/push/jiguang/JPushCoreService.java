package com.lanrito.card.push.jiguang;

import cn.jpush.android.service.JCommonService;

/**
 * 极光的核心服务，需要实现 JCommonService 服务类.
 *
 */
public class JPushCoreService extends JCommonService {

}

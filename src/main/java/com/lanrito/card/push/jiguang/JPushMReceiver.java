package com.lanrito.card.push.jiguang;

/**
 * 极光的消息接收服务.
 *
 */
public class JPushMReceiver extends cn.jpush.android.service.JPushMessageReceiver {

}

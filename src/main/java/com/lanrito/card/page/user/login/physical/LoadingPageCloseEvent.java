package com.lanrito.card.page.user.login.physical;

/**
 *  一键绑定的 loading 页面关闭触发 event
 */
public class LoadingPageCloseEvent {
}

package com.lanrito.card.page.cs.chat.bean;

/**
 * Description: 无消息实体
 */
public class EmptyChatBean {
}

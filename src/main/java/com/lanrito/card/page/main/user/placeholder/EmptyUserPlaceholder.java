package com.lanrito.card.page.main.user.placeholder;

/**
 * 空占位类
 * */
public class EmptyUserPlaceholder {
}

/*
 * Common row type of the follow list, exposing each row's view type code.
 */
package com.lanrito.card.page.user.follow.model.bean.ui;

public interface FollowUiItem {

    int getItemUIType();
}

/*
 * Stand-in for the product card of a chat's source of Qiyu customer chat (NetEase Qiyu,
 * com.qiyukf.unicorn), which no registry serves. The app only passes it along.
 */
package com.qiyukf.unicorn.api;

public class ProductDetail {
}

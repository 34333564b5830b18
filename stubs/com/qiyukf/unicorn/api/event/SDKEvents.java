/*
 * Stand-in for the SDK event settings of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves.
 */
package com.qiyukf.unicorn.api.event;

public class SDKEvents {

    public EventProcessFactory eventProcessFactory;
}

/*
 * Stand-in for the user info of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which no
 * registry serves: the user id, auth token and the JSON list of user data shown to the agent.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String authToken;
    public String data;
}

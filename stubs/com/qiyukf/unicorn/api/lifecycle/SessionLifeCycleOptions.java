/*
 * Stand-in for the session settings of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves: whether the user may close the session or leave the queue, and the
 * prompt shown on leaving it.
 */
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {

    private boolean canCloseSession;
    private boolean canQuitQueue;
    private String quitQueuePrompt;

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        this.canCloseSession = canCloseSession;
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        this.canQuitQueue = canQuitQueue;
        return this;
    }

    public SessionLifeCycleOptions setQuitQueuePrompt(String quitQueuePrompt) {
        this.quitQueuePrompt = quitQueuePrompt;
        return this;
    }
}

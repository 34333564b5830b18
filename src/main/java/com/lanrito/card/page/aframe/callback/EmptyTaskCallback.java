/*
 * Base for callbacks that only need onTaskResult; the start and failure hooks do nothing.
 */
package com.lanrito.card.page.aframe.callback;

public abstract class EmptyTaskCallback<T> implements TaskCallback<T> {

    @Override
    public void onTaskPre() {

    }

    @Override
    public void onTaskFailed(int errCode, String errMsg) {

    }
}

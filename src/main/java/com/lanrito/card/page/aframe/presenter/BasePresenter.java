/*
 * Holds the view and model for an MVP screen. destroy() removes pending handler callbacks and
 * messages, then cancels every request on the model. The released flag is set by markReleased()
 * and cleared again by destroy().
 */
package com.lanrito.card.page.aframe.presenter;

import android.os.Handler;

import com.lanrito.card.page.aframe.model.HttpTaskModel;

/**
 * Description: 基础Presenter
 */

public abstract class BasePresenter<V, M extends HttpTaskModel> {

    private boolean released;

    private V view;
    private M model;
    private Handler handler;

    @SuppressWarnings("unchecked")
    public BasePresenter(V v, M m) {
        view = v;
        model = m;
    }

    public void markReleased(){
        released = true;
    }

    public void destroy() {
        clearHandler();

        destroyModel();

        released = false;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    private void destroyModel() {
        if (model != null) {
            model.cancel();
        }
    }

    public void clearHandler(){
        if(handler!=null){
            // A null token removes every pending callback and message on this handler, not just
            // those of one kind.
            handler.removeCallbacksAndMessages(null);
        }
    }

}

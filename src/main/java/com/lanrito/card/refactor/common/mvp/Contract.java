package com.lanrito.card.refactor.common.mvp;

import android.app.Activity;
import android.content.Context;

/**
 * Root MVP contract: a view holds one presenter, a presenter exposes its view and modeler, and a
 * modeler can be cancelled.
 */
public interface Contract {
    interface View2<PRESENTER extends Presenter>{
        Activity getActivity2();
        void refreshView();
        Context getContext();

        PRESENTER getPresenter();
        PRESENTER getAttachedPresenter();
        void setPresenter(PRESENTER presenter);

        /**
         * Called by a presenter while it is being built, to hand itself to its view.
         */
        @SuppressWarnings("unchecked")
        default void bindViewer(Presenter presenter) {
            setPresenter((PRESENTER) presenter);
        }

        /**
         * The activity that hosts this view.
         */
        default Activity getHostActivity() {
            return getActivity2();
        }
    }
    /**
     * The view and modeler type parameters let implementations return their concrete types without
     * casts.
     */
    interface Presenter<VIEW extends View2,MODELER extends Modeler> {
        void attach();
        void detach();
        VIEW getView();
        MODELER getModeler();
    }
    interface Modeler<PRESENTER extends Presenter> {
        void cancel();
    }
}

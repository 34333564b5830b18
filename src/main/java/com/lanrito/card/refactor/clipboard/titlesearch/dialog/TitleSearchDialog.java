/*
 * Shows the search popup as a dialog that wraps a content container and cannot be dismissed by the
 * user. shouldShow returns false for a null container. Otherwise it builds an anonymous dialog
 * whose overrides read that container, shows it, stores the result with setDialog and then turns
 * off back-key and outside-touch cancelling.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.dialog;

import android.widget.FrameLayout;

import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BasePopupController;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;

/**
 * 用于控制搜索弹窗显示
 */
public class TitleSearchDialog extends BasePopupController {
    public TitleSearchDialog(TitleSearchContract.SearchView searchView) {
        super(searchView);
    }

    /**
     * 是否显示弹窗
     *
     * @param container 构建的布局,有此可确定需要显示
     * @return 布局为空时返回false，否则显示不可取消的弹窗并返回true
     */
    @Override
    public boolean shouldShow(TitleSearchContainer container) {
        if (container == null) {
            return false;
        }
        // The anonymous subclass captures the container, so the full-screen choice and the root
        // content both come from the container passed to this call.
        setDialog(new com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog(getContext()) {
            @Override
            public boolean isFullScreen() {
                return container.shouldAutoAttach();
            }

            @Override
            public void setRootLayout(FrameLayout root) {
                // Android's addView throws if the content view already has a parent, so each
                // container's view can be placed into only one dialog root.
                root.addView(container.getContentView());
            }
        }.showDialog());
        // Cancelling is turned off only after showDialog has run and setDialog has stored its
        // result.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return true;
    }
}

/*
 * Shows a dialog with a message and up to three actions: close, try again and manual find. Callers
 * set the content, the tbExcluded flag and listeners. onDialogCreate then inflates and binds the
 * layout, and refreshButtons applies the content and shows or hides the try-again button with its
 * divider. Content and flag are read only in refreshButtons, so values set after creation do not
 * show. Taps on the three controls go through onViewClicked, which calls the matching callback on
 * every registered listener, newest first.
 */
package com.lanrito.card.page.product.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderRebateNoSearchDialog extends BaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_content)
    SqkbTextView mTvContent;
    @BindView(R.id.stv_try_again)
    SqkbTextView mLeftButton;
    @BindView(R.id.stv_manual_find)
    SqkbTextView mRightButton;
    @BindView(R.id.stv_try_again_divider)
    View        mLeftButtonDivider;
    @BindView(R.id.ivClose)
    ImageView   mIvClose;

    /**
     * Message text, applied only in refreshButtons.
     */
    private String                         content;
    /**
     * Created lazily by addListener; stays null until the first listener is added.
     */
    private List<OrderRebateNoSearchListener> listeners;
    /**
     * When true, refreshButtons hides the try-again button and its divider.
     */
    private boolean tbExcluded =false;

    public interface OrderRebateNoSearchListener {
        void onClose(OrderRebateNoSearchDialog dialog);

        void onTryAgain(OrderRebateNoSearchDialog dialog);

        void onManualFind(OrderRebateNoSearchDialog dialog);
    }

    public OrderRebateNoSearchDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13945, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_order_search_pop, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because refreshButtons dereferences the bound views.
        refreshButtons();
    }

    private void refreshButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty((CharSequence) content)) {
            mTvContent.setText(content);
        }
        // The button and its divider always switch together, so no divider is left beside a
        // missing button.
        if (tbExcluded) {
            // Debug output is written only when Log2 reports logging enabled.
            if(Log2.isEnabled()){
                Log.d("SqkbDetailPage","OrderRebateNoSearchDialog invalidatePriceStatement tbexclude...");
            }
            ViewUtils.setGone(mLeftButton);
            ViewUtils.setGone(mLeftButtonDivider);
        }else {
            if(Log2.isEnabled()){
                Log.d("SqkbDetailPage","OrderRebateNoSearchDialog invalidatePriceStatement other...");
            }
            ViewUtils.setVisible(mLeftButton);
            ViewUtils.setVisible(mLeftButtonDivider);
        }
    }

    public void addListener(@NonNull OrderRebateNoSearchListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13947, new Class[]{OrderRebateNoSearchListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created on first use; listeners can only be added, never removed.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so adding the same listener twice makes it receive each
        // callback twice.
        listeners.add(listener);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @OnClick({R.id.ivClose, R.id.stv_try_again, R.id.stv_manual_find})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13950, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listeners, all three taps do nothing and the dialog stays open.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivClose:
                if (listeners != null) {
                    // Iterating from the end calls the most recently added listener first; for
                    // example, with A added before B, a close tap calls B.onClose and then
                    // A.onClose.
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onClose(this);
                    }
                }
                break;
            case R.id.stv_try_again:
                if (listeners != null) {
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onTryAgain(this);
                    }
                }
                break;
            case R.id.stv_manual_find:
                if (listeners != null) {
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onManualFind(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before onDialogCreate to affect the buttons, since the flag is read only
     * there.
     */
    public void setTbExcluded(boolean tbExcluded) {
        this.tbExcluded = tbExcluded;
    }
}

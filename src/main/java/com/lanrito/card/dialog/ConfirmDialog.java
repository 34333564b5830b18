/*
 * Shows a confirm dialog with an optional icon, title, content and two text buttons, built from
 * values stored before the dialog is created. The text and listener setters here only write
 * fields; onDialogCreate sets the layout and initViews copies the icon, texts and line limit into
 * the views once, so later text changes do not reach the screen. The confirm and cancel setters
 * inherited from BaseDialog also feed the right and left button fields. Each button click goes
 * through onRightClick or onLeftClick to the stored listener, which receives this dialog.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * <p>确认提示弹窗封装</p>
 *
 * @description 可显示图标、标题、内容以及左右两个按钮
 * @description 标题或内容为空时隐藏对应View
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Robust hot-fix redirect that every PatchProxy check in this class passes in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Button texts start empty, and the setters keep them non-null through nullToEmpty, so
     * initViews always hands setText a string.
     */
    private String leftText = "";
    private String rightText = "";
    private DialogClickListener leftListener;
    private DialogClickListener rightListener;
    /**
     * Drawable resource for the tip icon; the default 0 makes initViews hide the icon view instead
     * of loading an image.
     */
    private int iconResId;
    /**
     * Line limit for the content view, read once in initViews; defaults to two lines.
     */
    private int maxLines = 2;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        // Robust patch hook: when PatchProxy reports the call as supported, a patch has handled it
        // and the original body below is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there reads from it.
        setContentView(R.layout.dialog_confirm);
        initViews();
    }

    /**
     * 初始化View的状态
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5498, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ImageView iv = findViewById(R.id.ivTip);
        if (iconResId != 0) {
            iv.setImageResource(iconResId);
        } else {
            ViewUtils.setGone(iv);
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getTitle());
        // The check reads the text length after setText, so a missing title hides the view; for
        // example, an empty title gives length 0 and the view is set gone.
        if (tvTitle.length() == 0) {
            ViewUtils.setGone(tvTitle);
        }
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(getContent());
        if (tvContent.length() == 0) {
            ViewUtils.setGone(tvContent);
        }
        // The limit is applied even when the content view is hidden, so it only matters when there
        // is content.
        tvContent.setMaxLines(maxLines);
        TextView tvBtnLeft = findViewById(R.id.tvBtnLeft);
        tvBtnLeft.setText(leftText);
        // The handler defers to onLeftClick, which reads leftListener at click time, so a listener
        // set after the dialog is shown still receives the click.
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5506, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onLeftClick();
            }
        });
        TextView tvBtnRight = findViewById(R.id.tvBtnRight);
        tvBtnRight.setText(rightText);
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5507, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onRightClick();
            }
        });
    }

    /**
     * Only affects the dialog if called before creation, because the value is read once in
     * initViews.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setLeftText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5501, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leftText = StringUtils.nullToEmpty(text);
    }

    public void setRightText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5503, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rightText = StringUtils.nullToEmpty(text);
    }

    /**
     * The confirm button is the right one and the cancel button the left one.
     */
    @Override
    public void setConfirmText(String text) {
        // The text goes both to BaseDialog and to rightText, which initViews puts on tvBtnRight.
        super.setConfirmText(text);
        setRightText(text);
    }

    @Override
    public void setCancelText(String text) {
        // Mirror of setConfirmText for the left button: the cancel text ends up on tvBtnLeft.
        super.setCancelText(text);
        setLeftText(text);
    }

    @Override
    public void setConfirmListener(DialogClickListener listener) {
        // Stored on BaseDialog and as the right listener, so a click on tvBtnRight reaches it
        // through onRightClick.
        super.setConfirmListener(listener);
        setRightListener(listener);
    }

    @Override
    public void setCancelListener(DialogClickListener listener) {
        // Stored on BaseDialog and as the left listener, so a click on tvBtnLeft reaches it
        // through onLeftClick.
        super.setCancelListener(listener);
        setLeftListener(listener);
    }

    public void setLeftListener(DialogClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightListener(DialogClickListener listener) {
        this.rightListener = listener;
    }

    /**
     * Runs the left listener with this dialog; with no listener set, the click has no effect in
     * this class.
     */
    public void onLeftClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5504, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.leftListener != null) {
            this.leftListener.onClick(this);
        }
    }

    /**
     * Same as onLeftClick for the right button and rightListener.
     */
    public void onRightClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5505, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.rightListener != null) {
            this.rightListener.onClick(this);
        }
    }
}

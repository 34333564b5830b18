/*
 * Shows a quit dialog built from a UserQuitContent: one picture sized from the content's width and
 * height, a second picture, and confirm and cancel texts. onDialogCreate inflates the layout, and
 * bindViews fills the views and wires the clicks. The two buttons stay invisible until the first
 * picture has finished loading. Taps on the first picture, on confirm or on cancel send a string
 * code to the QuitDialogListener and then dismiss; a tap on the root view cancels. When no
 * listener is set, none of these taps does anything and the dialog stays open.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.user.bean.UserQuitContent;
import com.lanrito.card.common.ScreenConstants;

public class QuitDialog extends BaseDialog{
    /**
     * Robust hook, used by the isSupported checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView picView1;
    private FrescoImageView picView2;
    private TextView confirmView;
    private TextView cancelView;
    private View rootView;

    private QuitDialogListener listener;

    /**
     * Codes sent to the listener: 1 for confirm and 3 for the first picture, both through
     * onConfirmed, and 2 for cancel through onCancelled.
     */
    private String confirmCode = "1";
    private String cancelCode = "2";
    private String picCode = "3";

    /**
     * Read in bindViews with no null check, so both it and its getElement() must be non-null
     * before the dialog is created.
     */
    private UserQuitContent quitContent;

    public QuitDialog(Activity activity, UserQuitContent quitContent) {
        super(activity);
        this.quitContent = quitContent;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5461, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs before the layout is inflated here.
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_quit_common);


        // Touching outside the dialog cancels it whether or not a listener is set, unlike a tap on
        // the root view.
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because bindViews looks up views in the inflated layout.
        bindViews();

    }


    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = findViewById(R.id.rootView);
        picView1 = findViewById(R.id.fiv_pic1);
        picView2 = findViewById(R.id.fiv_pic2);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        // 按钮在图片加载完成后才显示
        ViewUtils.setInvisible(confirmView);
        ViewUtils.setInvisible(cancelView);
        // Sizes picView1 from the element's picture width and height, passing 260.2dp and the
        // screen width in pixels as the further size arguments to ViewUtils.
        ViewUtils.applyAspectSize(picView1, quitContent.getElement().getPicWidth(), quitContent.getElement().getPicHeight(), DensityUtils.dpToPx(getContext(), 260.2f), ScreenConstants.screenWidthPx);
        // Only the final-image callback is overridden, so if the picture never finishes loading,
        // nothing here makes the buttons visible.
        picView1.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Not an override; it is reached only through onFinalImageSet below, which casts the
            // untyped image info to ImageInfo.
            public void handleFinalImageSet(String id,
                                            ImageInfo imageInfo,
                                            Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 5468, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, anim);
                // A null imageInfo leaves both buttons hidden.
                if (imageInfo != null) {
                    ViewUtils.setVisible(confirmView);
                    ViewUtils.setVisible(cancelView);
                }
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 5469, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinalImageSet(id, (ImageInfo) imageInfo, animatable);
            }
        });
        picView1.setFrescoScaleType(ScalingUtils.ScaleType.FIT_BOTTOM_START);
        picView1.setImageUri(quitContent.getElement().getPic());
        picView2.setImageUri(quitContent.getElement().getPic2());
        // Confirm shows the subtitle and cancel shows the title.
        confirmView.setText(quitContent.getElement().getSubtitle());
        cancelView.setText(quitContent.getElement().getTitle());


        // Each lambda forwards to a private handler, so every handler keeps its own isSupported
        // check.
        picView1.setOnClickListener(view -> onPicClicked(view));
        confirmView.setOnClickListener(view -> onConfirmClicked(view));
        cancelView.setOnClickListener(view -> onCancelClicked(view));
        rootView.setOnClickListener(view -> onRootClicked(view));
    }

    private void onPicClicked(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5467, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only after notifying the listener; with no listener the tap is ignored and the
        // dialog stays up.
        if(listener != null){
            listener.onConfirmed(picCode);
            this.dismiss();
        }
    }

    private void onConfirmClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5466, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same order as onPicClicked, but it reports confirmCode.
        if(listener != null){
            listener.onConfirmed(confirmCode);
            this.dismiss();
        }
    }

    private void onCancelClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5465, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports cancelCode through onCancelled and then dismisses.
        if(listener !=null){
            listener.onCancelled(cancelCode);
            this.dismiss();
        }
    }

    private void onRootClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5464, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uses cancel rather than dismiss and sends no code to the listener; the listener check
        // only gates whether the cancel happens.
        if(listener !=null){
            cancel();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    /**
     * Read at tap time, so it can be set before or after show.
     */
    public void setListener(QuitDialogListener listener){
        this.listener = listener;
    }

    public interface QuitDialogListener {
        void onConfirmed(String code);
        void onCancelled(String code);

    }

}

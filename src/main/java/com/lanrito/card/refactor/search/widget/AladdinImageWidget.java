/*
 * Displays one image item in a Fresco view that resizes itself to the loaded picture. onCreateView
 * inflates the layout and keeps the image view, which showItem needs. showItem loads item.getPic()
 * and installs a controller listener that, on the final image, sizes the view to the screen width
 * less 10dp per side with the picture's aspect ratio. It also routes clicks to the
 * ItemClickListener given through setListener.
 */
package com.lanrito.card.refactor.search.widget;

import com.facebook.imagepipeline.image.ImageInfo;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

public class AladdinImageWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView imageView;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(SearchAladdinItem item);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public AladdinImageWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup rootContainer, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rootContainer, args}, this, changeQuickRedirect, false, 21349, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null root, so the XML layout params of the layout's root are not applied
        // here.
        View contentView = activity.getLayoutInflater().inflate(R.layout.search_module_aladdin_activity_item_layout, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 21350, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = (FrescoImageView) contentView.findViewById(R.id.fiv_img);
    }

    public void showItem(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21351, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (item == null) {
            return;
        } else if (StringUtils.isEmpty((CharSequence) item.getPic())) {
            return;
        }
        ViewUtils.setVisible(imageView);
        // The listener is attached before setImageUri so it is already in place when the load
        // completes.
        imageView.setBaseControllerListener(new BaseControllerListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 21355, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is the raw BaseControllerListener type, so imageInfo arrives as
                // Object and is cast to Fresco's ImageInfo here.
                handleFinalImageSet(id, (com.facebook.imagepipeline.image.ImageInfo) imageInfo, anim);
            }

            public void handleFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 21353, new Class[]{String.class, com.facebook.imagepipeline.image.ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo != null) {
                    // Example: on a 1080px-wide screen where 10dp is 30px, width is 1080 - 60 =
                    // 1020, and a 750x375 picture then gives a height of 1020 * 375 / 750 = 510.
                    float width = (ScreenConstants.screenWidthPx * 1.0f) - (2 * DensityUtils.dpToPx(getActivity(), 10.0f));
                    // Height scales the reduced width by b()/a(). A
                    // zero a() yields an infinite or NaN float.
                    float height = (width * imageInfo.getHeight()) / imageInfo.getWidth();
                    // Both the float sizes and their int truncations are passed, so a height of
                    // 510.7 becomes 510 in the int arguments.
                    ViewUtils.applyAspectSize(imageView, width, height, (int) width, (int) height);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 21354, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure only runs the base behaviour; the view keeps whatever size it had.
                super.onFailure(id, throwable);
            }
        });
        imageView.setImageUri(item.getPic());
        // The lambda captures this item, so a tap reports the item of the latest showItem call,
        // which replaces any earlier click handler.
        imageView.setOnClickListener(view -> {
            onItemClick(item, view);
        });
    }

    private void onItemClick(SearchAladdinItem item, View view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 21352, new Class[]{SearchAladdinItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}

/*
 * Builds the semicircle head area of a title search popup by inflating the header layout, handing
 * its inner FrameLayout to the superclass as the container slot and wiring the close icon to tell
 * the controller the search is done. A show-close flag, picked out of the bound arguments, decides
 * whether the top icon area is visible. createContentView finds the views before it applies the
 * flag. The flag only takes effect if bindArguments has set it before the content view is built.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ArrayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;

public class TitleSearchCloseHeadView extends TitleSearchContainer<TitleSearchListener> {

    /**
     * Patch hook: each method first asks PatchProxy whether a patch is registered on this field,
     * and if one is, it returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout topIconArea;

    /**
     * Defaults to false, which leaves the icon area invisible; only bindArguments assigns it.
     */
    private boolean showClose;

    public TitleSearchCloseHeadView(Activity activity,
                                    ActivityContentView parent,
                                    TitleSearchListener fatherController,
                                    SearchPopupInfo model,
                                    boolean showClose) {
        // The flag is passed to the superclass here and not stored, so the field keeps its default
        // until bindArguments assigns it.
        super(activity, parent, fatherController, model, showClose);
    }

    @Override
    public void bindArguments(Object[] args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 19719, new Class[]{Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 19719, new Class[]{Object[].class}, Void.TYPE);
            return;
        }
        // The superclass binds first, and a null or empty array then ends the method with the flag
        // unchanged.
        super.bindArguments(args);
        if (ArrayUtils.isEmpty(args)) {
            return;
        }
        // The show-close flag arrives as a Boolean inside a nested argument array
        for (Object arg : args) {
            // Only nested arrays are searched, so a Boolean at the top level is ignored; when
            // several Booleans appear, the last one wins, so {{true, false}} gives false.
            if (arg instanceof Object[]) {
                Object[] nested = (Object[]) arg;
                if (!ArrayUtils.isEmpty(nested)) {
                    for (Object o : nested) {
                        if (o instanceof Boolean) {
                            showClose = (boolean) o;
                        }
                    }
                }
            }
        }
    }

    @Override
    public View createContentView(Activity activity, ViewGroup parent, Object[] args) {
        if (PatchProxy.isSupport(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19720, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19720, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        }
        // Inflated with attachToRoot false, so the caller attaches the returned view.
        View contentView = activity.getLayoutInflater().inflate(R.layout.title_search_system_close_top_semicircle_head_area, parent, false);
        initViews(contentView);
        // Must come after initViews, because it reads topIconArea, which initViews finds.
        attachContainer();
        return contentView;
    }

    private void attachContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19721, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19721, new Class[0], Void.TYPE);
            return;
        }
        if (showClose) {
            ViewUtils.setVisible(topIconArea);
        } else {
            // Invisible rather than gone, so the icon area still takes its layout space when the
            // close icon is hidden.
            ViewUtils.setInvisible(topIconArea);
        }
    }

    @Override
    public FrameLayout createContainer(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 19722, new Class[]{View.class}, FrameLayout.class)) {
            return (FrameLayout) PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 19722, new Class[]{View.class}, FrameLayout.class);
        }
        return contentView.findViewById(R.id.to_be_decorated_container);
    }

    private void initViews(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 19723, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 19723, new Class[]{View.class}, Void.TYPE);
            return;
        }
        topIconArea = contentView.findViewById(R.id.top_icon_area);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19724, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19724, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Without a controller the click does nothing.
        if (getController() != null) {
            getController().onTitleSearchDone();
        }
    }
}

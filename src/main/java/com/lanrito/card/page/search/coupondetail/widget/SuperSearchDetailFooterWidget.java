/*
 * Builds the footer of the super search detail page as an ActivityContentView whose bound layout
 * part is one ViewStub, mVsContent. The stub is not inflated here, so its content exists only once
 * some code inflates mVsContent.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;

public class SuperSearchDetailFooterWidget extends ActivityContentView implements ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.vsContent)
    ViewStub mVsContent;

    /**
     * Hands a null activity to the base; onCreateView receives the activity it inflates with.
     */
    protected SuperSearchDetailFooterWidget() {
        super(null);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... params) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, params}, this, changeQuickRedirect, false, 15486, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so parentView plays no part and the root's layout attributes
        // are not applied here.
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_super_search_detail_widget_footer, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

}

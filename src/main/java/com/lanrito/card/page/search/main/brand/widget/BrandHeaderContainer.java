/*
 * Chooses and hosts one of two header widgets. onCreateView picks FlagshipShopHeaderWidget when
 * the first init param converts to 2 and BrandDetailHeaderWidget otherwise, then returns that
 * widget's content view. bindItem forwards each item to whichever widget was chosen.
 */
package com.lanrito.card.page.search.main.brand.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

public class BrandHeaderContainer extends ActivityContentView {
    ActivityContentView contentWidget;

    public BrandHeaderContainer(Activity activity, int typeId) {
        super(activity, typeId);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... initParams) {
        // Defaults to 0, so missing or empty init params, and any value other than 2, select the
        // brand detail header.
        int typeCode = 0;
        if (initParams != null && initParams.length != 0) {
            typeCode = TypeConverter.asInt(initParams[0]);
        }
        if (typeCode == 2) {
            contentWidget = new FlagshipShopHeaderWidget(activity);
        } else {
            contentWidget = new BrandDetailHeaderWidget(activity);
        }
        return contentWidget.getContentView();
    }

    public void bindItem(SearchAladdinItem bindData) {
        // Before onCreateView runs, contentWidget is null, so neither instanceof check matches and
        // the item is silently dropped.
        if (contentWidget instanceof FlagshipShopHeaderWidget) {
            ((FlagshipShopHeaderWidget) contentWidget).bindItem(bindData);
        } else if (contentWidget instanceof BrandDetailHeaderWidget) {
            ((BrandDetailHeaderWidget) contentWidget).bindItem(bindData);
        }
    }
}

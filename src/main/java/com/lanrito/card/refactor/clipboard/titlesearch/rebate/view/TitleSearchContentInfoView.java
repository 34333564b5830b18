/*
 * Renders a fixed-width text card in the title search popup, with a title, a content line and a
 * button whose click asks the controller to release. createContentView inflates the layout and
 * caches its views. bind then fills them from the SearchPopupInfo model in three steps (title,
 * content text and button label) and returns this for chaining. The content line falls back from
 * the display search word to the raw word and then to the search coupon's title. bind must run
 * after createContentView, because each step writes to views found there.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreLifecycle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class TitleSearchContentInfoView extends TitleSearchContainer<BuyMoreLifecycle> {

    /**
     * Patch hook: when a patch is registered on this field, each guarded method returns the result
     * of PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentArea;
    private SqkbTextView titleText;
    private SqkbTextView contentText;
    private FrameLayout buttonContainer;
    private SqkbTextView buttonText;

    public TitleSearchContentInfoView(Activity activity,
                                      ActivityContentView parent,
                                      BuyMoreLifecycle fatherController,
                                      SearchPopupInfo model) {
        super(activity, parent, fatherController, model);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup parent, Object[] args) {
        if (PatchProxy.isSupport(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19712, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19712, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.title_search_system_text_content_info_widget_layout, parent, false);
        initViews(contentView);
        // 305 dp is converted to pixels for this activity's density, so at density 3.0 the card is
        // 915 px wide, and its height wraps the content.
        int width = DensityUtils.dpToPx(activity, 305);
        contentView.setLayoutParams(LayoutParamsUtils.createParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentView;
    }

    private void initViews(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 19713, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 19713, new Class[]{View.class}, Void.TYPE);
            return;
        }
        contentArea = contentView.findViewById(R.id.main_content_area);
        titleText = contentView.findViewById(R.id.tv_dialog_title);
        contentText = contentView.findViewById(R.id.tv_display_content);
        buttonContainer = contentView.findViewById(R.id.fl_button_container);
        buttonText = contentView.findViewById(R.id.tv_button_text);
        // Fake bold makes the paint draw the label heavier without needing a bold typeface.
        buttonText.getPaint().setFakeBoldText(true);
        buttonContainer.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19718, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19718, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (getController() != null) {
            // The button fills in nothing itself: it only asks the controller to release, and it
            // does nothing when no controller is set.
            getController().release();
        }
    }

    @Override
    public FrameLayout createContainer(View contentView) {
        // No inner container view is supplied for this widget.
        return null;
    }

    public TitleSearchContentInfoView bind(boolean validate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(validate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19714, new Class[]{Boolean.TYPE}, TitleSearchContentInfoView.class)) {
            return (TitleSearchContentInfoView) PatchProxy.accessDispatch(new Object[]{new Byte(validate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19714, new Class[]{Boolean.TYPE}, TitleSearchContentInfoView.class);
        }
        // The steps run in this order, each reading the current model, and the returned instance
        // lets the caller chain further calls.
        bindTitle(validate);
        attachContainer();
        bindButton();
        return this;
    }

    private void bindTitle(boolean validate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(validate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19715, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(validate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19715, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        String title = getModel().getDialogTitle();
        // With validate true the title is always written, so a null or empty title clears the
        // text; otherwise an empty title keeps whatever the view already shows.
        if (validate) {
            titleText.setText(title);
        } else if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    private void attachContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19716, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19716, new Class[0], Void.TYPE);
            return;
        }
        String displayWord = getModel().getDisplaySearchWord();
        String word = getModel().getWord();
        // The first non-empty value wins, so a display word "Sale" beats a word "sale shoes"; only
        // when both are empty is the coupon title used.
        if (!StringUtils.isEmpty(displayWord)) {
            contentText.setText(displayWord);
        } else if (!StringUtils.isEmpty(word)) {
            contentText.setText(word);
        } else {
            // 取领券标题
            Coupon coupon = getModel().getSearchCoupon();
            // With no coupon and both words empty, the content text keeps its previous value.
            if (coupon!=null) {
                contentText.setText(StringUtils.nullToEmpty(coupon.getTitle()));
            }
        }
    }

    private void bindButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19717, new Class[0], Void.TYPE);
            return;
        }
        // nullToEmpty turns null into an empty string so that the single isEmpty check covers both
        // cases, and an empty label leaves the existing button text in place.
        String text = StringUtils.nullToEmpty(getModel().getLeftButtonText());
        if (!StringUtils.isEmpty(text)) {
            buttonText.setText(text);
        }
    }
}

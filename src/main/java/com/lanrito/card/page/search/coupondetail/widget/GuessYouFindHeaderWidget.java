package com.lanrito.card.page.search.coupondetail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * Header content for the guess-you-find section. It only binds views and forwards clicks on the
 * search bar and the buy icon.
 */
public class GuessYouFindHeaderWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView
    FrescoImageView mAivCover;
    @BindView
    CpTextView mTvTitle;
    @BindView
    TextView mTvFinalPrice;
    @BindView
    LinearLayout mLlSimilarCoupons;
    @BindView
    CpTextView mCtvVolume;
    @BindView
    CpTextView mCtvPayNumber;
    @BindView
    CpTextView mCtvBp;
    @BindView
    CpTextView mTvFreeBuyLabel;
    @BindView
    FrescoImageView mIvShopIcon;
    @BindView
    CpTextView mTvShop;
    @BindView
    LinearLayout mLlShope;
    @BindView
    LinearLayout mRlSearchBar;
    @BindView
    ImageView ctvBuy;
    @BindView
    ConstraintLayout clGYFHeader;
    @BindView
    CpTextView mCtvSearchWord;

    /**
     * Built without an activity; the activity arrives later through onCreateView.
     */
    protected GuessYouFindHeaderWidget() {
        super(null);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, params}, this, changeQuickRedirect, false, 15464, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so root layout params from the XML are not applied until the
        // caller attaches it.
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_coupon_detail_guess_you_find_header, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Both the search bar and the buy icon end up here; listeners tell them apart by the view's
     * id.
     */
    @OnClick({R.id.rl_search_bar, R.id.ctvBuy})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15466, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is handed to whatever widget click listener the base class holds.
        callbackWidgetViewClickListener(view);
    }
}

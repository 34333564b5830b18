/*
 * Builds the header of the guess-you-find section of the coupon detail page as an
 * ActivityContentView. onCreateView inflates the header layout and binds fifteen package-visible
 * view fields; the class itself writes no content into them. Clicks on the search bar and on the
 * buy image both arrive at onViewClicked, which passes the view on through the base class's widget
 * click callback, so the receiver tells the two apart by view.
 */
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

public class GuessYouFindHeaderWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.aivCover)
    FrescoImageView mAivCover;
    @BindView(R.id.tv_title)
    CpTextView mTvTitle;
    @BindView(R.id.tv_final_price)
    TextView mTvFinalPrice;
    @BindView(R.id.ll_similar_coupons)
    LinearLayout mLlSimilarCoupons;
    @BindView(R.id.ctvVolume)
    CpTextView mCtvVolume;
    @BindView(R.id.ctv_pay_number)
    CpTextView mCtvPayNumber;
    @BindView(R.id.ctvBp)
    CpTextView mCtvBp;
    @BindView(R.id.tvFreeBuyLabel)
    CpTextView mTvFreeBuyLabel;
    @BindView(R.id.iv_shop_icon)
    FrescoImageView mIvShopIcon;
    @BindView(R.id.tv_shop)
    CpTextView mTvShop;
    @BindView(R.id.ll_shope)
    LinearLayout mLlShope;
    @BindView(R.id.rl_search_bar)
    LinearLayout mRlSearchBar;
    @BindView(R.id.ctvBuy)
    ImageView ctvBuy;
    @BindView(R.id.clGYFHeader)
    ConstraintLayout clGYFHeader;
    @BindView(R.id.ctv_search_word)
    CpTextView mCtvSearchWord;

    /**
     * Passes a null activity to the base; the activity used for inflation arrives later as the
     * onCreateView argument.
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
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here, and parentView is not used.
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_coupon_detail_guess_you_find_header, null);
        // The bound fields stay null until this runs, so reading them before onCreateView gives
        // null.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick({R.id.rl_search_bar, R.id.ctvBuy})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15466, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // callbackWidgetViewClickListener is the base class's click relay; the receiver can use
        // the view's id to tell the search bar from the buy image.
        callbackWidgetViewClickListener(view);
    }
}

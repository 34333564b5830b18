/*
 * Renders a shop header: logo, name, a rank shown either as a tiled rating bar or as a fixed logo
 * image, and three score rows that each have a text and a level icon. onCreateView inflates the
 * layout and lets ButterKnife fill the annotated fields, so it must run before bindShop. bindShop
 * drives the rest: updateRankView chooses between rating bar and logo, and for a non-zero rank
 * setRankDrawable picks the bar drawable and star count. showShopScores splits the score string
 * and gives each part to a row method, which sets the text and routes the level code through
 * applyLevelIcons to one of three icon setters. Every method first defers to PatchProxy and
 * returns early when it reports support.
 */
package com.lanrito.card.page.shop.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.lang.reflect.Method;

public class ShopDetailHeaderWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {


    /**
     * Single static hook checked by every method here; instance methods pass this as the target,
     * while the static helper passes null with the static flag set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are package-private so the binding class in the same package can assign and
     * clear them; they are null until onCreateView binds them and again after unbind.
     */
    @BindView(R.id.figShopIcon)
    FrescoImageView figShopIcon;
    @BindView(R.id.cpShopStoreName)
    CpTextView cpShopStoreName;
    @BindView(R.id.cpShopDec)
    CpTextView cpShopDec;
    @BindView(R.id.imgShopDec)
    ImageView imgShopDec;
    @BindView(R.id.cpSellerServer)
    CpTextView cpSellerServer;
    @BindView(R.id.imgSellerServer)
    ImageView imgSellerServer;
    @BindView(R.id.imgLogisticsServer)
    ImageView imgLogisticsServer;
    @BindView(R.id.cpLogisticsServer)
    CpTextView cpLogisticsServer;
    @BindView(R.id.imgTianmaoLogo)
    ImageView imgTianmaoLogo;
    @BindView(R.id.rc_rate)
    RatingBar rc_rate;
    @BindView(R.id.llShopScore)
    LinearLayout llShopScore;
    @BindView(R.id.tvCheckAll)
    TextView mTvCheckAll;

    public ShopDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {

        // When the proxy handles this call, its result is returned as the view and no inflation or
        // binding happens.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, parent, params}, this, changeQuickRedirect, false, 16495, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflated without a parent, so layout params declared on the layout root are not applied
        // here.
        View view = activity.getLayoutInflater().inflate(R.layout.page_shop_store_widget_header, null);
        // Binding must follow inflation and precede any bind method, since every field used later
        // is filled here.
        ButterKnife.bind(this, view);
        // A click anywhere on the header is forwarded through onClick.
        view.setOnClickListener(this);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindShop(Shop shop) {

        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 16496, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null shop leaves the previous header content in place.
        if (shop == null) {
            return;
        }
        // Rank handling runs first; with rank 0 it only swaps in the logo image and sets no rating
        // drawable.
        updateRankView(shop);
        cpShopStoreName.setText(shop.getShopName());
        figShopIcon.setImageUri(shop.getShopLogo());
        // An empty score hides the whole score block; a non-empty one shows it again.
        if (StringUtils.isEmpty(shop.getShopScore())) {
            llShopScore.setVisibility(View.GONE);
        } else {
            llShopScore.setVisibility(View.VISIBLE);
            showShopScores(shop.getShopScore());
        }
    }

    /**
     * 展示店铺的评分
     */
    private void showShopScores(String shopScore) {

        if (PatchProxy.proxy(new Object[]{shopScore}, this, changeQuickRedirect, false, 16497, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input returns early even though bindShop already filters it, so the method also
        // holds up when called on its own.
        if (StringUtils.isEmpty(shopScore)) {
            return;
        }

        // Expects at least three parts separated by '|', as in "4.8#1|4.7#2|4.6#3", which hands
        // "4.8#1", "4.7#2" and "4.6#3" to the description, seller and logistics rows; with fewer
        // parts the index access throws. String.split drops trailing empty parts, so
        // "4.8#1|4.7#2|" yields only two.
        String shopDec = shopScore.split("\\|")[0];
        String sellerServer = shopScore.split("\\|")[1];
        String logisticsServer = shopScore.split("\\|")[2];

        showShopDec(shopDec);
        showSellerServer(sellerServer);
        showLogisticsServer(logisticsServer);
    }

    /**
     * 展示宝贝描述的评分与等级icon
     */
    private void showShopDec(String shopScore) {
        if (PatchProxy.proxy(new Object[]{shopScore}, this, changeQuickRedirect, false, 16498, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a '#' the row keeps its previous text and icon; with one, the part before it is
        // the shown score and the part after it is the level code, so "4.8#1" shows 4.8 with the
        // high icon. A '#' with nothing after it leaves split with a single element, and index 1
        // then throws.
        if (shopScore.contains("#")) {

            String shopDec = shopScore.split("#")[0];
            String levelIcon = shopScore.split("#")[1];

            cpShopDec.setText("宝贝描述：" + shopDec);
            // Row code "1" makes the icon setters target the description icon.
            applyLevelIcons("1", levelIcon);
        }
    }

    private void showSellerServer(String sellerServer) {
        if (PatchProxy.proxy(new Object[]{sellerServer}, this, changeQuickRedirect, false, 16499, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sellerServer.contains("#")) {

            String shopDec = sellerServer.split("#")[0];
            String levelIcon = sellerServer.split("#")[1];

            cpSellerServer.setText("卖家服务：" + shopDec);
            // Row code "2" targets the seller icon.
            applyLevelIcons("2", levelIcon);
        }
    }

    private void showLogisticsServer(String logisticsServer) {
        if (PatchProxy.proxy(new Object[]{logisticsServer}, this, changeQuickRedirect, false, 16500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (logisticsServer.contains("#")) {

            String shopDec = logisticsServer.split("#")[0];
            String levelIcon = logisticsServer.split("#")[1];

            cpLogisticsServer.setText("物流服务：" + shopDec);
            // Row code "3" targets the logistics icon.
            applyLevelIcons("3", levelIcon);
        }
    }

    private void updateRankView(Shop shop) {

        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 16501, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rank 0 hides the rating bar and shows the logo image; any other value shows the bar and
        // sets its drawable and star count.
        if (shop.getShopRank() == 0) {
            rc_rate.setVisibility(View.GONE);
            imgTianmaoLogo.setVisibility(View.VISIBLE);
        } else {
            rc_rate.setVisibility(View.VISIBLE);
            imgTianmaoLogo.setVisibility(View.GONE);
            setRankDrawable(shop);
        }

    }

    private void setRankDrawable(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 16502, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first character of the decimal rank picks the drawable, while the last digit
        // becomes the star count. Example: rank 23 gives "2", so shop_rank_2 with 3 stars; rank 5
        // gives "5", which falls to the default shop_rank_1 with 5 stars; rank 10 gives
        // shop_rank_1 with 0 stars. A negative rank starts with "-" and also takes the default.
        String rank = String.valueOf(shop.getShopRank()).substring(0, 1);
        
        switch (rank) {
            case "1":
                setRatingDrawable(R.drawable.shop_rank_1, shop.getShopRank() % 10);
                break;
            case "2":
                setRatingDrawable(R.drawable.shop_rank_2, shop.getShopRank() % 10);
                break;
            case "3":
                setRatingDrawable(R.drawable.shop_rank_3, shop.getShopRank() % 10);
                break;
            case "4":
                setRatingDrawable(R.drawable.shop_rank_4, shop.getShopRank() % 10);
                break;
            default:
                setRatingDrawable(R.drawable.shop_rank_1, shop.getShopRank() % 10);
        }
    }

    public void setRatingDrawable(int resID, int rating) {

        if (PatchProxy.proxy(new Object[]{resID, rating}, this, changeQuickRedirect, false, 16503, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resolved through the activity's resources, so the widget's activity must be available by
        // the time a shop is bound.
        Drawable d = getActivity().getResources().getDrawable(resID);

        // setProgressDrawableTiled exists only from API 21, so older devices reach ProgressBar's
        // non-public tileify method by reflection to get a tiled drawable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawablePress = invokeProgressBarMethod("tileify", rc_rate, new Object[]{d, false});
            rc_rate.setProgressDrawable(drawablePress);
        } else {
            rc_rate.setProgressDrawableTiled(d);
        }

        // The bar shows exactly as many stars as the rating passed in, each drawn with the chosen
        // drawable.
        rc_rate.setNumStars(rating);
    }

    private static Drawable invokeProgressBarMethod(String methodName, Object object, Object[] param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodName, object, param}, null, changeQuickRedirect, true, 16504, new Class[]{String.class, Object.class, Object[].class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        Drawable drawable = null;
        try {
            // The parameter types are fixed to (Drawable, boolean) whatever name is given, so
            // param must hold a Drawable and a Boolean in that order; setAccessible allows the
            // non-public method to be called.
            Method method = ProgressBar.class.getDeclaredMethod(methodName, new Class[]{Drawable.class, boolean.class});
            method.setAccessible(true);
            drawable = (Drawable) method.invoke(object, param);
        } catch (Exception e) {
            // Any failure in lookup or invocation is only printed, and the method then returns
            // null.
            e.printStackTrace();
        }
        return drawable;
    }

    /***
     * 按等级设置对应评分项的等级icon
     */
    public void applyLevelIcons(String titleType, String levelIcon) {
        if (PatchProxy.proxy(new Object[]{titleType, levelIcon}, this, changeQuickRedirect, false, 16505, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Level "1" maps to the high icon, "2" to flat and "3" to low; any other code leaves the
        // row's icon unchanged. titleType passes through untouched and picks the row.
        switch (levelIcon) {
            case "1":
                setHighLevelIcon(titleType);
                break;
            case "2":
                setFlatLevelIcon(titleType);
                break;
            case "3":
                setLowLevelIcon(titleType);
                break;
            default:
                break;
        }
    }

    /** 商品等级icon  最高 */
    private void setHighLevelIcon(String titleType) {
        if (PatchProxy.proxy(new Object[]{titleType}, this, changeQuickRedirect, false, 16506, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Row codes "1", "2" and "3" pick the description, seller or logistics icon; any other
        // code sets nothing. The flat and low setters below use the same mapping.
        if ("1".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgShopDec, R.drawable.img_shop_store_level_hight);
        } else if ("2".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgSellerServer, R.drawable.img_shop_store_level_hight);
        } else if ("3".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgLogisticsServer, R.drawable.img_shop_store_level_hight);
        }
    }

    /** 商品等级icon  中等 */
    private void setFlatLevelIcon(String titleType) {
        if (PatchProxy.proxy(new Object[]{titleType}, this, changeQuickRedirect, false, 16507, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("1".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgShopDec, R.drawable.img_shop_store_level_flat);
        } else if ("2".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgSellerServer, R.drawable.img_shop_store_level_flat);
        } else if ("3".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgLogisticsServer, R.drawable.img_shop_store_level_flat);
        }
    }

    /** 商品等级icon  最低 */
    private void setLowLevelIcon(String titleType) {
        if (PatchProxy.proxy(new Object[]{titleType}, this, changeQuickRedirect, false, 16508, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("1".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgShopDec, R.drawable.img_shop_store_level_low);
        } else if ("2".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgSellerServer, R.drawable.img_shop_store_level_low);
        } else if ("3".equalsIgnoreCase(titleType)) {
            setImageIfPresent(imgLogisticsServer, R.drawable.img_shop_store_level_low);
        }
    }

    private void setImageIfPresent(ImageView imageView, int resId) {
        if (PatchProxy.proxy(new Object[]{imageView, resId}, this, changeQuickRedirect, false, 16509, new Class[]{ImageView.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check covers calls made after unbind has cleared the fields.
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16510, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the clicked view to the base class callback.
        callbackWidgetViewClickListener(v);
    }
}

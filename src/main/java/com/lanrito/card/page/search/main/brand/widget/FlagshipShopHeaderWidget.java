/*
 * Fills a shop header with a title, a picture, a platform logo and a rating whose kind depends on
 * the platform id. bindItem hides the widget for a null item and stops after the title when there
 * is no subInfo. Otherwise it hides both rating views before bindShopScore (platform 2) or
 * bindShopRank (platform 1) may show one of them. Platform 2 turns an averaged score string into a
 * half-step rating on tmallRating. Platform 1 picks a tiled icon from the leading digit of the
 * shop rank and shows its last digit on taobaoRating. A tap anywhere is forwarded through
 * callbackWidgetViewClickListener.
 */
package com.lanrito.card.page.search.main.brand.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

import java.lang.reflect.Method;

public class FlagshipShopHeaderWidget extends ActivityContentView implements View.OnClickListener {
    private FrescoImageView bgImage;
    private FrescoImageView iconImage;
    private FrameLayout maskLayout;
    private TextView titleView;

    private RatingBar tmallRating;
    private RatingBar taobaoRating;
    private ImageView platformLogo;
    private LinearLayout scoreContainer;


    public FlagshipShopHeaderWidget(Activity context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... initParams) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.search_module_flagship_shop_detail_header_widget, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View rootView) {
        bgImage = rootView.findViewById(R.id.fiv_brand_bg);
        maskLayout = rootView.findViewById(R.id.fiv_mask);
        iconImage = rootView.findViewById(R.id.fiv_brand_icon);
        titleView = rootView.findViewById(R.id.tv_brand_title);
        platformLogo = rootView.findViewById(R.id.iv_platform_logo);
        scoreContainer = rootView.findViewById(R.id.ll_score_container);
        tmallRating = rootView.findViewById(R.id.rcTmallRate);
        taobaoRating = rootView.findViewById(R.id.tb_taobao_score);

        bgImage.setAspectRatio(0.05f);

        rootView.setOnClickListener(this);
    }

    public void bindItem(SearchAladdinItem bindData) {
        if (bindData == null) {
            gone();
            return;
        }

        show();
        titleView.setText(bindData.getTitle());
        // Returning here skips the ratings, logo and pictures, so those views keep whatever the
        // previous bind left in them.
        if (bindData.getSubInfo() == null)
            return;
        SearchAladdinItem.SubInfo subInfo = bindData.getSubInfo();
        // Both ratings are hidden first, so a rebind with a different platform id cannot leave the
        // other rating showing. Invisible rather than gone keeps their space in the layout.
        ViewUtils.setInvisible(scoreContainer);
        ViewUtils.setInvisible(taobaoRating);
        if (subInfo.getPlatformId() == 2) {
            bindShopScore(subInfo);
        } else if (subInfo.getPlatformId() == 1) {
            bindShopRank(subInfo);
        }
        bindPlatformLogo(subInfo);
        if (StringUtils.isEmpty((CharSequence) bindData.getPic())) {
            ViewUtils.setGone(maskLayout);
        } else {
            ViewUtils.setVisible(maskLayout);
            bgImage.setImageUriByLp(bindData.getPic());
            bgImage.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    ViewUtils.setGone(maskLayout);
                }
            });

            iconImage.setImageUriByLp(bindData.getPic());
        }
    }

    /**
     * 绑定品牌评分
     */
    private void bindShopScore(SearchAladdinItem.SubInfo subInfo) {
        if (subInfo == null) {
            return;
        }
        String shopScore = subInfo.getShopAvgScore();
        // The score string is read as '|'-separated parts whose number comes before '#'. A string
        // without '|', including a null one, hides the rating.
        if (StringUtils.nullToEmpty(shopScore).contains("|")) {
            String[] scores = shopScore.split("\\|");
            float sum = 0;
            for (int i = 0; i < scores.length; i++) {
                String score = scores[i];
                // A part without '#' adds nothing to the sum but still counts in scores.length,
                // which is the divisor below.
                if (score.contains("#")) {
                    String tmallStringScore = score.split("#")[0];
                    sum += SafeParser.parseFloatOrDefault(tmallStringScore, 0);
                }
            }
            // Example: "4.8#a|4.9#b" gives a sum of 9.7 over 2 parts, so the average is 4.85. That
            // falls below 4.87 and 4.86 but meets 4.69, so the rating is 4.0. Anything below 4.59,
            // including unparsable parts counted as 0, gives 3.
            double average = sum / scores.length;
            if (average >= 4.87) {
                tmallRating.setRating(5.0f);
            } else if (average >= 4.86) {
                tmallRating.setRating(4.5f);
            } else if (average >= 4.69) {
                tmallRating.setRating(4.0f);
            } else if (average >= 4.59) {
                tmallRating.setRating(3.5f);
            } else {
                tmallRating.setRating(3);
            }
            ViewUtils.setVisible(scoreContainer);
        } else {
            ViewUtils.setInvisible(scoreContainer);
        }
    }

    /**
     * 绑定品牌等级
     */
    private void bindShopRank(SearchAladdinItem.SubInfo subInfo) {
        if (subInfo == null) {
            ViewUtils.setInvisible(taobaoRating);
            return;
        }
        ViewUtils.setVisible(taobaoRating);
        //钻冠
        String level = String.valueOf(subInfo.getShopRank()).substring(0, 1);
        int levelI = -1;
        // A leading 1 maps to 3, 2 to 0, 3 to 1 and 4 to 2. Any other character leaves levelI at
        // -1.
        switch (level) {
            case "1":
                levelI = 3;
                break;
            case "2":
                levelI = 0;
                break;
            case "3":
                levelI = 1;
                break;
            case "4":
                levelI = 2;
                break;
            default:
                break;

        }
        switch (levelI) {
            case 0:
                setRankDrawable(getActivity().getResources().getDrawable(R.drawable.product_detail_shop_taobao_score_diamond), subInfo);
                break;
            case 1:
                setRankDrawable(getActivity().getResources().getDrawable(R.drawable.product_detail_shop_taobao_score_blue_crown), subInfo);
                break;
            case 2:
                setRankDrawable(getActivity().getResources().getDrawable(R.drawable.product_detail_shop_taobao_score_gold_crown), subInfo);
                break;
            // Both levelI 3 and -1 reach this default, so the heart drawable covers a leading 1 as
            // well as any unmatched rank.
            default:
                setRankDrawable(getActivity().getResources().getDrawable(R.drawable.product_detail_shop_taobao_score_heart), subInfo);
                break;
        }

    }

    /**
     * 设置rank
     */
    private void setRankDrawable(Drawable drawable, SearchAladdinItem.SubInfo subInfo) {
        // From Lollipop on, setProgressDrawableTiled is public. Below that level, ProgressBar's
        // tileify is reached by reflection with false as its boolean argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            taobaoRating.setProgressDrawableTiled(drawable);
        } else {
            //低版本通过反射调用 ProgressBar 的 tileify
            try {
                drawable = invokeProgressBarMethod("tileify", taobaoRating, new Object[]{drawable, false});
                taobaoRating.setProgressDrawable(drawable);
            } catch (Exception e) {
            }
        }
        // The rating is the rank's last decimal digit, applied whichever branch above produced the
        // drawable.
        taobaoRating.setRating(subInfo.getShopRank() % 10);
    }

    /**
     * Looks up a method declared on ProgressBar itself with a (Drawable, boolean) signature and
     * calls it on thisObj. Any exception is printed and null is returned.
     */
    private static Drawable invokeProgressBarMethod(String methodName, Object thisObj, Object[] params) {
        Drawable drawable = null;
        try {
            Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
            method.setAccessible(true);
            drawable = (Drawable) method.invoke(thisObj, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 绑定平台Logo
     */
    private void bindPlatformLogo(SearchAladdinItem.SubInfo subInfo) {
        if (subInfo == null) {
            ViewUtils.setGone(platformLogo);
        } else {
            // Platforms 1 and 2 each get their own logo, and any other id hides it.
            switch (subInfo.getPlatformId()) {
                case 1:
                    platformLogo.setImageResource(R.mipmap.search_module_card_flagship_shop_platform_icon);
                    ViewUtils.setVisible(platformLogo);
                    break;
                case 2:
                    platformLogo.setImageResource(R.mipmap.product_detail_shop_tm_flag_ic);
                    ViewUtils.setVisible(platformLogo);
                    break;
                default:
                    ViewUtils.setGone(platformLogo);
                    break;
            }
        }
    }
}

/*
 * Shows the top image of the hotel detail page and a count of the hotel's pictures. setPictures
 * loads the first picture's URL into the background image, or a bundled placeholder when there is
 * nothing to load. A tap on the image is forwarded to the widget's click listener.
 */
package com.lanrito.card.page.hotel.detail.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebateDetail;

import java.util.List;

/**
 * <p>
 * 描述: 酒店详情顶部图片
 * </p>
 */
public class HotelBannerView extends ActivityContentView implements View.OnClickListener{

    private FrescoImageView hotelBgImage;
    private FrameLayout photoContainer;
    private TextView photoCountText;

    public HotelBannerView(Activity context) {
        super(context);
    }

    /**
     * The only view registered with this listener is the background image, and it is registered
     * only once a first picture with a non-empty URL has been loaded.
     */
    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... otherParams) {

        View view = activity.getLayoutInflater().inflate(R.layout.hotel_page_hotel_banner_detail_header, null);
        findViews(view);
        return view;
    }

    private void findViews(View view) {

        hotelBgImage = view.findViewById(R.id.fiv_hotel_bg);
        hotelBgImage.setAspectRatio(0.05f);

        photoContainer = view.findViewById(R.id.fl_photo_view);
        photoCountText = view.findViewById(R.id.tv_hotel_photo_num);
    }

    /**
     * A null or empty list hides the count container and shows the placeholder. Otherwise the
     * count shows the size of the whole list, for example "3" for three pictures, while only the
     * picture at index 0 is loaded. A null first entry, or one with an empty URL, also falls back
     * to the placeholder without setting the click listener.
     */
    public void setPictures(List<HotelRebateDetail.HotelPictures> pictures) {
        if (ListUtils.isEmpty(pictures)) {
            ViewUtils.setInvisible(photoContainer);
            hotelBgImage.setImageResId(R.mipmap.hotel_page_hotel_detail_fiv_bg);
            return;
        }

        ViewUtils.setVisible(photoContainer);
        String num = String.valueOf(ListUtils.size(pictures));
        photoCountText.setText(num);

        HotelRebateDetail.HotelPictures picture = ListUtils.get(pictures, 0);
        if (null != picture && !StringUtils.isEmpty(picture.getUrl())) {
            hotelBgImage.setOnClickListener(this);
            hotelBgImage.setImageUriByLp(picture.getUrl());
        } else {
            hotelBgImage.setImageResId(R.mipmap.hotel_page_hotel_detail_fiv_bg);
        }
    }
}

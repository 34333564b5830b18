/*
 * Fills the header of the hotel detail page: the hotel name followed by a star-rating icon, the
 * address with map and copy actions, the check-in and check-out dates, and one row per
 * booking-channel price. onCreateView inflates the layout and looks up every child view, so it has
 * to run before any bind method. bindDetail drives the name, address and price parts, and
 * bindCalendar sets the dates on its own. Taps on the map button and the date area go to the
 * widget click listener, while copy taps and price-row taps go to the optional
 * HotelDetailListener.
 */
package com.lanrito.card.page.hotel.detail.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelAddress;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebateDetail;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebtaDetailPrice;

import java.util.List;

/**
 * <p>
 * 酒店详情Header的View，包含：
 * 1、酒店信息，内有View: tv_hotel_title、tv_hotel_address、tv_copy
 * 2、入住/离店时间，内有View：tv_first_day、tv_first_tips、tv_last_day、tv_last_tips、tv_calendar_range
 * 3、酒店渠道价格，内有View: tv_channel_tips、ll_channel_price
 * </p>
 */
public class HotelDetailHeaderView extends ActivityContentView implements View.OnClickListener{

    private TextView hotelNameText;//酒店名称

    private TextView addressText;//酒店地址
    private TextView copyText;
    private FrameLayout mapSelectLayout;//地图按钮容器
    private RelativeLayout addressLayout;//酒店地址容器

    private TextView firstDayText;//入住时间
    private TextView firstTipsText;//入住时间描述
    private TextView lastDayText;//离店时间
    private TextView lastTipsText;//离店时间描述
    private TextView rangeText;//住几天
    private RelativeLayout calendarRangeLayout;//日期容器

    private TextView channelTipsText;//渠道列表提示
    private LinearLayout channelPriceLayout;//渠道列表容器

    /**
     * This may be null. Every callback site checks it first, so a missing listener only drops the
     * events.
     */
    private HotelDetailListener listener;

    //酒店地址详情
    private HotelAddress geoInfo;

    public HotelDetailHeaderView(Activity context) {
        super(context);
    }

    /**
     * The map container and the date-range container both register this handler. The handler
     * itself does nothing but forward the tapped view.
     */
    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... otherParams) {

       // The layout is inflated without a parent, and the root view is returned for the base class
       // to attach.
       View view = activity.getLayoutInflater().inflate(R.layout.hotel_page_hotel_detail_header, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        //酒店信息
        hotelNameText = view.findViewById(R.id.tv_hotel_title);
        addressText = view.findViewById(R.id.tv_hotel_address);
        copyText = view.findViewById(R.id.tv_copy);
        // The callback reports whatever geoInfo holds when the tap happens. bindAddress sets that
        // field only when an address is present, so the value can be null or can still come from
        // an earlier detail.
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onAddressClick(geoInfo);
                }
            }
        });
        mapSelectLayout = view.findViewById(R.id.fl_select_map);
        mapSelectLayout.setOnClickListener(this);

        //入住、离店时间
        calendarRangeLayout = view.findViewById(R.id.rl_calendar_range);
        calendarRangeLayout.setOnClickListener(this);
        firstDayText = view.findViewById(R.id.tv_first_day);
        firstTipsText = view.findViewById(R.id.tv_first_tips);
        lastDayText = view.findViewById(R.id.tv_last_day);
        lastTipsText = view.findViewById(R.id.tv_last_tips);
        rangeText = view.findViewById(R.id.tv_calendar_range);

        //地址
        addressLayout = view.findViewById(R.id.rl_hotel_address);

        //渠道列表
        channelTipsText = view.findViewById(R.id.tv_channel_tips);
        channelPriceLayout = view.findViewById(R.id.ll_channel_price);
    }

    /**
     * If the selection or either of its days is null, the method returns before touching any view,
     * so the previously shown dates stay on screen. Both dates are formatted from their Calendar
     * form as month and day.
     */
    public void bindCalendar(CalendarSelectDay selectDay) {

        if (null == selectDay || null == selectDay.getFirstSelectDay() || null == selectDay.getLastSelectDay()) {
            return;
        }

        //设置入住时间
        firstDayText.setText(DateFormatUtils.formatChineseMonthDay(selectDay.getFirstSelectDay().toCalendar()));
        //设置离店时间
        lastDayText.setText(DateFormatUtils.formatChineseMonthDay(selectDay.getLastSelectDay().toCalendar()));
        //住多少天，设置天数
        rangeText.setText(String.format("", selectDay.getRangeSelectDay()));

        //入住时间描述
        if (StringUtils.isEmpty(selectDay.getFirstSelectTips())) {
            // An empty tip is cleared explicitly, so text from an earlier binding does not stay
            // behind.
            firstTipsText.setText("");
        } else {
            firstTipsText.setText(String.format("", selectDay.getFirstSelectTips()));
        }

        //离店时间描述
        if (StringUtils.isEmpty(selectDay.getLastSelectTips())) {
            lastTipsText.setText("");
        } else {
            lastTipsText.setText(String.format("", selectDay.getLastSelectTips()));
        }
    }

    /**
     * A null detail hides the whole header. Otherwise each sub-binder shows or hides its own
     * section depending on whether its data is present.
     */
    public void bindDetail(HotelRebateDetail detail) {
        if (null == detail) {
            gone();
            return;
        }

        show();

        bindHotelName(detail);
        bindAddress(detail);
        bindPrices(detail.getDetailPrice());
    }

    private void bindHotelName(HotelRebateDetail detail) {
        if (null == detail || StringUtils.isEmpty(detail.getHotelName())) {
            ViewUtils.setGone(hotelNameText);
        } else {
            ViewUtils.setVisible(hotelNameText);
            setHotelName(detail.getHotelName(), detail.getStarRating());//酒店名称
        }
    }

    /**
     * The plain name is set first so the TextView can lay it out. The posted Runnable runs after
     * layout, when getLayout() is no longer null and the ellipsis on the last line can be
     * measured. If the layout is still null at that point, the plain name simply stays.
     */
    private void setHotelName(final String name, final int starRating) {

        hotelNameText.setText(name);

        hotelNameText.post(new Runnable() {
            @Override
            public void run() {

                if (null == hotelNameText || null == hotelNameText.getLayout() || StringUtils.isEmpty(name)) {
                    return;
                }

                String hotelText = name;
                hotelNameText.setText(hotelText);

                //省略号展开的数量
                int ellipsisCount = hotelNameText.getLayout().getEllipsisCount(hotelNameText.getLineCount() - 1);

                // The cut also removes one character for each star, to make room for the icon. For
                // example, a 20-character name with 4 hidden characters and a rating of 3 keeps
                // substring(0, 20 - 4 - 1 - 3) = 12 characters. When nothing is hidden, a space
                // separates the name from the icon instead.
                if (ellipsisCount > 0) {//有省略号显示，则截断文本，给星级图标留出位置
                    hotelText = hotelText.substring(0, hotelText.length() - ellipsisCount - 1 - starRating) + "";//处理省略号
                } else {
                    hotelText = hotelText + " ";//无省略号显示
                }

                //设置带星级图标的文本
                SpannableStringBuilder proSpan = buildStarText(hotelText, starRating);
                if (proSpan != null) {
                    hotelNameText.setText(proSpan);
                    proSpan.clear();
                }
            }
        });
    }

    /**
     * Each rating from 1 to 5 picks its own star drawable, which TextSpanBuilder appends to the
     * text as an icon span. Any other rating, including 0, leaves the result null.
     */
    private SpannableStringBuilder buildStarText(String text, int starRating) {

        SpannableStringBuilder hotelNameStarSpan = null;

        switch (starRating) {
            case 1:
                hotelNameStarSpan = TextSpanBuilder.buildIconSpans(hotelNameText.getContext(), text, R.mipmap.hotel_ic_star_1);
                break;
            case 2:
                hotelNameStarSpan = TextSpanBuilder.buildIconSpans(hotelNameText.getContext(), text, R.mipmap.hotel_ic_star_2);
                break;
            case 3:
                hotelNameStarSpan = TextSpanBuilder.buildIconSpans(hotelNameText.getContext(), text, R.mipmap.hotel_ic_star_3);
                break;
            case 4:
                hotelNameStarSpan = TextSpanBuilder.buildIconSpans(hotelNameText.getContext(), text, R.mipmap.hotel_ic_star_4);
                break;
            case 5:
                hotelNameStarSpan = TextSpanBuilder.buildIconSpans(hotelNameText.getContext(), text, R.mipmap.hotel_ic_star_5);
                break;
        }
        return hotelNameStarSpan;
    }

    /**
     * The address section is shown only when the address text is non-empty. The map button also
     * needs at least one coordinate. When the address is missing, the section is hidden and
     * geoInfo keeps its old value.
     */
    private void bindAddress(HotelRebateDetail detail) {
        if (null == detail || null == detail.getGeoInfo() || StringUtils.isEmpty(detail.getGeoInfo().getAddress())) {
            ViewUtils.setGone(addressLayout);
        } else {
            ViewUtils.setVisible(addressLayout);
            geoInfo = detail.getGeoInfo();
            addressText.setText(StringUtils.nullToEmpty(geoInfo.getAddress()));

            if (ListUtils.size(geoInfo.getCoordinates()) > 0) {
                ViewUtils.setVisible(mapSelectLayout);
            } else {
                ViewUtils.setGone(mapSelectLayout);
            }

            copyText.setText("");
        }
    }

    /**
     * This is public, so prices can be refreshed without rebinding the rest of the header. Rows
     * are inflated from the activity, so a missing activity hides the section just as empty data
     * does. That early path hides the old rows without removing them.
     */
    public void bindPrices(final HotelRebtaDetailPrice detailPrice) {
        if (null == detailPrice || ListUtils.isEmpty(detailPrice.getPriceDetails()) || null == getActivity()) {
            ViewUtils.setGone(channelTipsText);
            channelTipsText.setText("");
            ViewUtils.setGone(channelPriceLayout);
            return;
        }

        ViewUtils.setVisible(channelPriceLayout);
        //渠道列表 - 清理
        if (null != channelPriceLayout) {
            // The container is emptied first, so that rebinding replaces the rows instead of
            // adding to them.
            channelPriceLayout.removeAllViews();
        }

        //展示渠道提示
        if (!StringUtils.isEmpty(detailPrice.getAttention())) {
            ViewUtils.setVisible(channelTipsText);
            channelTipsText.setText(StringUtils.nullToEmpty(detailPrice.getAttention()));
        } else {
            ViewUtils.setGone(channelTipsText);
            channelTipsText.setText("");
        }

        //渠道列表 - 重新添加
        List<HotelRebtaDetailPrice.HotelDetailPrice> prices = detailPrice.getPriceDetails();
        // Null entries are skipped, but the divider is hidden on the row for the list's final
        // index. If that final entry is null, every added row keeps its divider.
        for (int i = 0; i < ListUtils.size(prices); i++) {

            final HotelRebtaDetailPrice.HotelDetailPrice entity = ListUtils.get(prices, i);
            if (null == entity) {
                continue;
            }

            //渠道列表Item
            View channelItemView = ViewUtils.inflateView(getActivity(), R.layout.hotel_page_hotel_detail_channel_price_header);
            // A tap passes both the whole price object and the entry for this row.
            channelItemView.setOnClickListener(new View.OnClickListener() {//点击渠道Item
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onPriceItemClick(detailPrice, entity);
                    }
                }
            });
            bindPriceItem(entity, channelItemView, i == ListUtils.size(prices) - 1);

            if (null != channelPriceLayout) {
                channelPriceLayout.addView(channelItemView);
            }

            // This fires during binding, once for each row that is added, and not in response to a
            // tap.
            if (null != listener) {//回调渠道价格绑定事件
                listener.onPriceClick(entity);
            }
        }
    }

    /**
     * Every row is freshly inflated, so any view this method does not touch keeps the visibility
     * its layout file gives it. On the last row the divider is made invisible rather than gone, so
     * the row keeps its height.
     */
    private void bindPriceItem(final HotelRebtaDetailPrice.HotelDetailPrice entity, View channelItemView, boolean isEnd) {
        if (null == channelItemView || null == entity) {
            return;
        }

        TextView platformNameText = channelItemView.findViewById(R.id.tv_hotel_channel_name);
        TextView channelScoreText = channelItemView.findViewById(R.id.tv_hotel_channel_score);
        TextView channelPriceInfo = channelItemView.findViewById(R.id.tv_hotel_channel_price);
        TextView priceLogoText = channelItemView.findViewById(R.id.tv_hotel_channel_price_logo);
        ImageView priceArrowImage = channelItemView.findViewById(R.id.iv_hotel_price_arrow);
        View dividerView = channelItemView.findViewById(R.id.view_divider);

        if (isEnd) {
            ViewUtils.setInvisible(dividerView);
        } else {
            ViewUtils.setVisible(dividerView);
        }

        //1、渠道名称 - 主标题
        platformNameText.setText(entity.getPlatformName());

        //2、渠道评分
        if (TextUtils.isEmpty(entity.getScore()) || TextUtils.equals(entity.getScore(), "") || TextUtils.equals(entity.getScore(), "")) {
            // Invisible rather than gone, so the score's space stays reserved and the price column
            // stays aligned across rows. A present score is drawn in bold at size 17, followed by
            // a smaller bold span at size 11.
            ViewUtils.setInvisible(channelScoreText);
        } else {
            ViewUtils.setVisible(channelScoreText);
            SpannableStringBuilder scoreSpan = new SpannableStringBuilder();
            scoreSpan.append(SpanUtils.createSpannableWithTypeface(entity.getScore(), 17, Typeface.DEFAULT_BOLD));
            scoreSpan.append(SpanUtils.createSpannableWithTypeface("", 11, Typeface.DEFAULT_BOLD));
            channelScoreText.setText(scoreSpan);
            scoreSpan.clear();
        }

        //3、渠道价格
        SpannableStringBuilder channelPriceSpan = new SpannableStringBuilder();//构造显示样式
        // The three flags are checked in order, and only the first one that is true takes effect.
        // If none is true, the price view gets an empty span and keeps the visibility set by its
        // layout.
        boolean isShowPrice = entity.isShowPrice();

        if (isShowPrice) {//显示价格

            // An empty price hides the price, the arrow and the price logo, even though the price
            // is meant to be shown.
            if (TextUtils.isEmpty(entity.getPrice()) || StringUtils.sameText(entity.getPrice(), "") || TextUtils.equals(entity.getPrice(), "")) {
                //无价格，不显示价格和箭头
                ViewUtils.setInvisible(channelPriceInfo);
                ViewUtils.setGone(priceArrowImage);
                ViewUtils.setGone(priceLogoText);

            } else {//显示价格、无箭头
                ViewUtils.setVisible(channelPriceInfo);
                ViewUtils.setGone(priceArrowImage);
                ViewUtils.setVisible(priceLogoText);

                // The price is drawn as three spans in one colour: a size-11 prefix, the value in
                // bold at size 17 and a size-10 suffix.
                channelPriceSpan.append(SpanUtils.createSpannableWithSizeAndTypeface("", 11, 0xFFFF2220, Typeface.DEFAULT));
                channelPriceSpan.append(SpanUtils.createSpannableWithSizeAndTypeface(entity.getPrice(), 17, 0xFFFF2220, Typeface.DEFAULT_BOLD));
                channelPriceSpan.append(SpanUtils.createSpannableWithSizeAndTypeface("", 10, 0xFFFF2220, Typeface.DEFAULT));
            }
        } else if (entity.isNoPrice()) {// 不显示价格、有箭头

            // With no price, the price text stays visible for a single grey size-10 span, and the
            // arrow replaces the price logo.
            ViewUtils.setVisible(channelPriceInfo);
            ViewUtils.setGone(priceLogoText);
            ViewUtils.setVisible(priceArrowImage);

            channelPriceSpan.append(SpanUtils.createSpannableWithSizeAndTypeface("", 10, 0xFF91919A, Typeface.DEFAULT));
        } else if (entity.isHotelExpired()) {// 酒店过期

            // An expired hotel gets the same layout as the no-price case: a grey size-10 span, the
            // arrow shown and the logo hidden.
            ViewUtils.setVisible(channelPriceInfo);
            ViewUtils.setGone(priceLogoText);
            ViewUtils.setVisible(priceArrowImage);

            channelPriceSpan.append(SpanUtils.createSpannableWithSizeAndTypeface("", 10, 0xFF91919A, Typeface.DEFAULT));
        }

        // The span is set in every case, so a row that took no branch shows empty price text.
        channelPriceInfo.setText(channelPriceSpan);
        channelPriceSpan.clear();
    }

    /**
     * This can be called at any time; passing null turns all three callbacks off.
     */
    public void setListener(HotelDetailListener listener) {
        this.listener = listener;
    }

    public interface HotelDetailListener {

        /**
         * Called once for each price row as it is bound.
         */
        void onPriceClick(HotelRebtaDetailPrice.HotelDetailPrice entity);

        /**
         * Called when a price row is tapped, with the price object that holds every row and the
         * entry for the tapped one.
         */
        void onPriceItemClick(HotelRebtaDetailPrice parent, HotelRebtaDetailPrice.HotelDetailPrice entity);

        /**
         * Called when the copy text is tapped, with the last stored address, which may be null.
         */
        void onAddressClick(HotelAddress geoInfo);
    }
}

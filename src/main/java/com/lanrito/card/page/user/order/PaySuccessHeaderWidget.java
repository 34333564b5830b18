/*
 * Builds the header view for the pay-success screen. It inflates a layout, then fills its vCard
 * container with four fixed rows, each showing an icon, title, description and button text. Each
 * row also stores a URL and an integer type as view tags. A click on a row passes that type and
 * URL to an OnHeaderActionListener. A click on the tvRedbag view calls onRedbagClick. Both click
 * paths read the listener field only when the click happens, so setListener can be called before
 * or after the view is created.
 */
package com.lanrito.card.page.user.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessHeaderWidget extends ActivityContentView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView before addHeaderItems runs; every row view is appended to it.
     */
    private LinearLayout container;

    /**
     * May stay null, in which case both kinds of click are ignored.
     */
    private OnHeaderActionListener listener;


    public PaySuccessHeaderWidget(Activity activity) {
        super(activity);
    }

    public interface OnHeaderActionListener{

        /**
         * Receives the type (1 to 4) and URL that addHeaderItems stored on the clicked row.
         */
        void onSubItemClick(int type, String url);

        void onRedbagClick();

    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 17789, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if(proxyResult.isSupported){
            return (View) proxyResult.result;
        }

        // Inflated with a null root, so the view is not attached to viewGroup here.
        View view = activity.getLayoutInflater().inflate(R.layout.page_order_success_header_widget, null);
        // Must be assigned before addHeaderItems is called below, because that method adds each
        // row to this container.
        container = (LinearLayout) view.findViewById(R.id.vCard);

        // tvRedbag is the only view routed to onClick; rows use their own lambda instead.
        view.findViewById(R.id.tvRedbag).setOnClickListener(this);

        addHeaderItems();
        return view;
    }

    /**
     * 增加子项
     * */
    private void addHeaderItems() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17790, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // Rows are shown in insertion order, and types 1 to 4 match that order.
        List<HeaderItem> list = new ArrayList<>();
        list.add(new HeaderItem(R.mipmap.page_pay_success_en_money_ic, "签到赚钱", "每日签到领现金", "去签到", "https://m.coupon-app.example/cashsign?use_wk=1", 1));
        list.add(new HeaderItem(R.mipmap.page_pay_success_task_ic, "任务赚钱", "做任务赚金币", "领金币", "https://m.coupon-app.example/v2/mentor/taskList", 2));
        list.add(new HeaderItem(R.mipmap.page_pay_success_cash_ic, "现金红包", "邀请好友赚30元", "去赚钱", "https://m.coupon-app.example/mentorTask/invitefriends?new_page=1&use_wk=1", 3));
        list.add(new HeaderItem(R.mipmap.page_pay_success_en_invite_ic, "阅读赚钱", "看新闻赚金币", "领金币", "https://m.coupon-app.example/SspFeedList?use_rn=1", 4));

        int size = list.size();
        int i = 0;
        HeaderItem item;
        View itemView;
        for (;i<size;i++){
            item = list.get(i);

            itemView = getActivity().getLayoutInflater().inflate(R.layout.page_order_success_header_item, null);
            // The URL and type tags are the only link between a row view and its HeaderItem;
            // onItemViewClick reads them back.
            itemView.setTag(R.id.tag_url, item.url);
            // The int type is boxed to an Integer here, which is why onItemViewClick casts the tag
            // to Integer.
            itemView.setTag(R.id.tag_type, item.type);
            itemView.setOnClickListener( v-> onItemViewClick(v));

            ((FrescoImageView)itemView.findViewById(R.id.aivCover)).setImageResIdByLp(item.imageResId);
            ((TextView)itemView.findViewById(R.id.tvTitle)).setText(item.title);
            ((TextView)itemView.findViewById(R.id.tvDesc)).setText(item.desc);
            ((TextView)itemView.findViewById(R.id.tvBtn)).setText(item.buttonText);

            // Only the last row hides its split view: with four items, only i = 3 matches i+1 ==
            // size.
            if(i+1 == size){
                ViewUtils.setInvisible(itemView.findViewById(R.id.split));
            }

            // Rows are appended one after another, so the container's child order matches the list
            // order.
            container.addView(itemView);

        }

    }


    /**
     * 子项点击事件
     * */
    private void onItemViewClick(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17792, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if(listener != null){
            // Both tags are set on every row built in addHeaderItems, so the casts receive an
            // Integer and a String.
            listener.onSubItemClick((Integer) view.getTag(R.id.tag_type),(String) view.getTag(R.id.tag_url));
        }

    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The id check keeps this handler tied to tvRedbag, the only view registered with this
        // listener.
        if (v.getId() == R.id.tvRedbag){
            if(listener != null){
                listener.onRedbagClick();
            }

        }
    }


    /**
     * Passing null turns off both click callbacks; any previous listener is replaced.
     */
    public void setListener(OnHeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * 每个子项 javabean
     * */
    private static class HeaderItem {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These fields are read directly by the enclosing widget, which may access a nested
         * class's private members.
         */
        private int imageResId;
        private String title;
        private String desc;
        private String buttonText;
        private String url;
        private int type;


        public HeaderItem(int imageResId, String title, String desc, String buttonText, String url, int type) {
            this.imageResId = imageResId;
            this.title = title;
            this.desc = desc;
            this.buttonText = buttonText;
            this.url = url;
            this.type = type;
        }
    }


}

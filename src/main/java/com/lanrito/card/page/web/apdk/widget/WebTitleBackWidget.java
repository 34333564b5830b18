package com.lanrito.card.page.web.apdk.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanrito.card.R;

/**
 * Left part of a web page's title bar: a back button, which goes back in the page history, and a
 * close button, which leaves the page; both report to the listener.
 */
public class WebTitleBackWidget implements View.OnClickListener {

    private final View contentView;
    private final ImageView backView;
    private final ImageView closeView;
    private WebTitleLitener listener;

    public WebTitleBackWidget(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.page_web_title_back_widget, null);
        backView = contentView.findViewById(R.id.ivWebTitleBack);
        closeView = contentView.findViewById(R.id.ivWebTitleClose);
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public View getContentView() {
        return contentView;
    }

    public void setWebTitleListener(WebTitleLitener listener) {
        this.listener = listener;
    }

    public void showClose() {
        closeView.setVisibility(View.VISIBLE);
    }

    public void hideClose() {
        closeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == backView) {
            listener.onTitleBackClick();
        } else if (v == closeView) {
            listener.onTitleCloseClick();
        }
    }

    public interface WebTitleLitener {
        void onTitleBackClick();

        void onTitleCloseClick();
    }
}

/*
 * Footer content view: onCreateView inflates the footer layout and wires its share button, so a
 * tap calls the registered ShareListener. The listener is read only at click time, so setListener
 * works before or after the view exists. With no listener set, a tap does nothing.
 */
package com.lanrito.card.page.mentor.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.R;

public class MentorFooterWidget extends ActivityContentView implements ScreenConstants {


    public interface ShareListener {
        void onShare();
    }

    private ShareListener listener;

    public MentorFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... args) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // here.
        View view = activity.getLayoutInflater().inflate(R.layout.page_mentor_detail_widget_footer, null);
        bindEvents(view);
        return view;
    }

    private void bindEvents(View view) {
        view.findViewById(R.id.tv_share).setOnClickListener(v -> onShareClicked(v));
    }

    private void onShareClicked(View v) {
        if (listener != null) {
            listener.onShare();
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}

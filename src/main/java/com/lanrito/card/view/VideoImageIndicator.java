package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two tabs, "视频" and "图片", over a banner whose first page is a video; a click on a tab asks
 * the listener to move to the video page (0) or to the first picture (1).
 */
public class VideoImageIndicator extends LinearLayout {

    private final TextView videoTab;
    private final TextView imageTab;
    private OnIndicatorClickListener listener;

    public VideoImageIndicator(Context context) {
        this(context, null);
    }

    public VideoImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        videoTab = createTab(context, "视频");
        imageTab = createTab(context, "图片");
        addView(videoTab);
        addView(imageTab);
        videoTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(true);
                if (listener != null) {
                    listener.onVideoClick(v, 0);
                }
            }
        });
        imageTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(false);
                if (listener != null) {
                    listener.onImageClick(v, 1);
                }
            }
        });
        selectVideo(true);
    }

    private TextView createTab(Context context, String text) {
        TextView tab = new CpTextView(context);
        int padH = (int) (12 * context.getResources().getDisplayMetrics().density);
        int padV = (int) (3 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padH, padV, padH, padV);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(12);
        tab.setText(text);
        return tab;
    }

    /**
     * Marks the video tab (true) or the picture tab (false) as the current one.
     */
    public void selectVideo(boolean video) {
        videoTab.setSelected(video);
        imageTab.setSelected(!video);
        videoTab.setTextColor(video ? 0xFFFFFFFF : 0xFF333333);
        imageTab.setTextColor(video ? 0xFF333333 : 0xFFFFFFFF);
        videoTab.setBackgroundColor(video ? 0xFFFF2220 : 0xCCFFFFFF);
        imageTab.setBackgroundColor(video ? 0xCCFFFFFF : 0xFFFF2220);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }

    public interface OnIndicatorClickListener {
        void onVideoClick(View view, int position);

        void onImageClick(View image, int position);
    }
}

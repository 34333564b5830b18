package com.lanrito.card.view.carouse;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrito.card.view.VideoImageIndicator;

/**
 * The detail banner: a carousel whose first page may be a video. With a video, a two-tab
 * indicator (video / pictures) replaces the dots; a shadow under the indicator keeps it readable
 * on light pictures.
 */
public class VideoImagePageView extends CarouselPageView {

    private final boolean fullScreen;
    private final View shadowView;
    private final VideoImageIndicator videoImageIndicator;
    private boolean hasVideo;

    public VideoImagePageView(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        shadowView = new View(context);
        LayoutParams shadowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM);
        addView(shadowView, 1, shadowParams);
        shadowView.setVisibility(GONE);
        videoImageIndicator = new VideoImageIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(videoImageIndicator, indicatorParams);
        videoImageIndicator.setVisibility(GONE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setIndicatorShadow(int drawableRes) {
        shadowView.setBackgroundResource(drawableRes);
        shadowView.setVisibility(drawableRes == 0 ? GONE : VISIBLE);
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        updateIndicatorVisibility();
    }

    public void setOnIndicatorClickListener(VideoImageIndicator.OnIndicatorClickListener listener) {
        videoImageIndicator.setOnIndicatorClickListener(listener);
    }

    @Override
    public void updateIndicatorVisibility() {
        if (hasVideo) {
            getIndicatorLayout().setVisibility(GONE);
            videoImageIndicator.setVisibility(VISIBLE);
        } else {
            videoImageIndicator.setVisibility(GONE);
            super.updateIndicatorVisibility();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The video is the first page; every other page is a picture.
        videoImageIndicator.selectVideo(getRealPosition(position) == 0);
    }
}

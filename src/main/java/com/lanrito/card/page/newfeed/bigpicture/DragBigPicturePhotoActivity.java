/*
 * Shows a list of image paths as full-screen, swipeable pages with a "current/total" counter, and
 * closes the page when a photo is tapped or dragged out. The static start method packs the paths
 * and the starting index into the Intent, and initView reads them back under the same keys.
 * initListener then builds one photo view per non-empty path ahead of time, and the pager adapter
 * adds those views, or makes a fresh one for an empty path. Page selection keeps the counter in
 * step, and every exit route goes through close so the same transition is used.
 */
package com.lanrito.card.page.newfeed.bigpicture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.app.page.activity.ExActivity;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.DeviceUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrito.card.R;
import com.lanrito.card.view.dragpohotoview.view.DragFrescoPhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 带拖拽效果的大图展示Activity
 *
 */
public class DragBigPicturePhotoActivity extends ExActivity {

    private int curPosition;
    private DragFrescoPhotoView[] photoViews;
    private List<String> paths;
    private FixMultiViewPager viewPager;
    private TextView indicator;
    private int position;

    @Override
    public void initView() {
        // The cast is unchecked, and paths stays null when the extra is absent; getPageContainer
        // replaces null with an empty list before anything indexes it.
        paths = (List<String>) getIntent().getSerializableExtra("paths");
        curPosition = getIntent().getIntExtra("curPosition", 0);
    }

    @Override
    public void initData() {
        ScreenUtils.getInstance().setStatusBarDarkMode(this, false);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initListener() {
        // Fresco is set up before the layout is inflated and before any page view is asked to load
        // an image; it also relies on paths already being read by initView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_big_picture_drag_photo);
        initLayout();
        getPageContainer();
        initViewPager();
    }

    private void initLayout() {
        indicator = (TextView) findViewById(R.id.tvIndicator);
        FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // The counter sits 20dp below the status bar; for example, at density 3 with a 72px status
        // bar this is 60 + 72 = 132px. The cast assumes the counter's parent is a FrameLayout.
        indicatorLp.topMargin = DensityUtils.dpToPx(this, 20.0F) + ScreenUtils.getInstance().getStatusBarHeight(this);
    }

    private void getPageContainer() {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // Slots line up with paths by index. A slot whose path is empty stays null and gets a
        // fresh view in instantiateItem.
        photoViews = new DragFrescoPhotoView[paths.size()];
        // The counter shows the start index before the pager exists; curPosition 2 with five paths
        // reads "3/5".
        updateIndicator(curPosition, paths.size());
        for (int i = 0; i < CollectionUtils.size(paths); i++) {

            if (!TextUtils.isEmpty(paths.get(i))) {
                DragFrescoPhotoView itemView = (DragFrescoPhotoView) View.inflate(this, R.layout.page_big_picture_viewpager_item, null);
                photoViews[i] = itemView;

                // Tapping a photo and finishing a drag-out both close the page. Views made later
                // for empty paths get neither listener.
                itemView.setOnTapListener(new DragFrescoPhotoView.OnTapListener() {
                    @Override
                    public void onTap(DragFrescoPhotoView view) {
                        close();
                    }
                });
                photoViews[i].setOnExitListener(new DragFrescoPhotoView.OnExitListener() {
                    @Override
                    public void onExit(DragFrescoPhotoView view, float x, float y, float w, float h) {
                        close();
                    }
                });
            }
        }
    }

    private void initViewPager() {
        viewPager = (FixMultiViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return CollectionUtils.size(paths);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DragBigPicturePhotoActivity.this.position = position;
                // Reuses the view built in getPageContainer, so its tap and exit listeners come
                // along; the same object is added again if the pager drops and recreates this
                // page.
                DragFrescoPhotoView v = photoViews[position];
                if (v == null) {
                    v = new DragFrescoPhotoView(DragBigPicturePhotoActivity.this);
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The width is forced to the screen width in pixels, while the height still
                // matches the parent.
                lp.width = DeviceUtils.getScreenWidth(DragBigPicturePhotoActivity.this);
                v.setLayoutParams(lp);
                // The path is handed to the view both through setImageUriByLp and as a parsed Uri
                // to loadImage.
                v.setImageUriByLp(paths.get(position));
                v.loadImage(Uri.parse(paths.get(position)), DragBigPicturePhotoActivity.this);
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ).width = DeviceUtils.getScreenWidth(DragBigPicturePhotoActivity.this);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes the view passed in, which also covers a view that instantiateItem
                // created for an empty path and that is not kept in photoViews.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The 0-based page index becomes 1-based in the counter, so page 0 of 4 reads
                // "1/4".
                updateIndicator(i, paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the page the caller asked for; onPageSelected keeps the counter in step after
        // that.
        viewPager.setCurrentItem(curPosition);
        position = curPosition;


    }


    @Override
    public boolean isStatusbarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoViews != null) {
            photoViews = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close so it uses the same exit transition as tap and drag-out.
        close();
    }

    private void close() {
        finish();
        // Must follow finish; it applies the alpha_in animation to the screen coming back and no
        // animation to this one.
        overridePendingTransition(R.anim.alpha_in, 0);
    }

    private void updateIndicator(int curIndex, int totalSize) {
        // Guarded because the counter may not have been found yet.
        if (indicator != null)
            indicator.setText(String.format("%s/%s", (curIndex + 1), totalSize));
    }

    /**
     * 启动大图展示Activity
     */
    public static void start(Activity activity, View imageView, List<String> paths, int curPosition) {
        // A null activity makes start a silent no-op.
        if (activity == null)
            return;

        Intent intent = new Intent(activity, DragBigPicturePhotoActivity.class);
        if (imageView != null) {
            int[] location = new int[2];
            // Records the tapped image's on-screen position and size in the Intent under "left",
            // "top", "width" and "height".
            imageView.getLocationOnScreen(location);
            intent.putExtra("left", location[0]);
            intent.putExtra("top", location[1]);
            intent.putExtra("height", imageView.getHeight());
            intent.putExtra("width", imageView.getWidth());
        }
        // The cast means the caller's list implementation must be Serializable, such as ArrayList,
        // or putting the extra fails; the keys must match those read in initView.
        intent.putExtra("paths", (Serializable) paths);
        intent.putExtra("curPosition", curPosition);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_in, 0);
    }
}

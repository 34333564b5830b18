/*
 * Hosts a comment browser fragment inside a DrawerLayout that opens from the end edge over an
 * activity's content. onCreateView inflates the layout and keeps the drawer, container and two
 * spacers. attachToParent must run next: it adds the view, listens to the drawer, and leaves it
 * locked closed and invisible. openComments or openDrawer(int, int) makes it visible and opens it,
 * and the first openComments creates the fragment in the container. Drawer events update isOpen
 * and are passed to an optional DrawerCallback; hideDrawer and resetContent make the drawer
 * invisible again.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.web.BrowserDetailCommentFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 全屏的drawer里出现评论浏览器
 */
public class DetailCommentDrawerWidget extends ActivityContentView implements DrawerLayout.DrawerListener {

    /**
     * When PatchProxy reports a call through this redirect as supported, the method skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DrawerLayout drawerLayout;
    private FrameLayout commentContainer;
    private Space topSpace;
    private Space bottomSpace;
    /**
     * Set by onDrawerOpened and cleared by onDrawerClosed, so it stays false while the drawer is
     * still sliding open.
     */
    private boolean isOpen;
    private DrawerCallback drawerCallback;
    /**
     * Created by the first openComments; later calls reuse it and ignore their url and
     * pingbackPage.
     */
    private BrowserDetailCommentFra commentFragment;

    public DetailCommentDrawerWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup root, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, root, args}, this, changeQuickRedirect, false, 16462, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without a parent, since attachToParent adds it later. The four fields below are
        // needed by every other method.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.page_coupon_detail_comment_layout, null);
        drawerLayout = contentView.findViewById(R.id.coupon_detail_comment_drawer_layout);
        commentContainer = contentView.findViewById(R.id.comment_container);
        topSpace = contentView.findViewById(R.id.top_space);
        bottomSpace = contentView.findViewById(R.id.bottom_space);
        return contentView;
    }

    public void attachToParent(ViewGroup parentView) {
        if (PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 16463, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        parentView.addView(getContentView());
        drawerLayout.addDrawerListener(this);
        // Locked closed, the drawer cannot be opened by a swipe, only through openDrawer. It also
        // starts invisible.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewUtils.setInvisible(drawerLayout);
    }

    public void setSpacerHeights(int topSpaceHeight, int bottomSpaceHeight) {
        if (PatchProxy.proxy(new Object[]{topSpaceHeight, bottomSpaceHeight}, this, changeQuickRedirect, false, 16464, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A height of 0 leaves that spacer as the layout defines it. Any other value, including a
        // negative layout constant, replaces its height and forces full width.
        if (topSpaceHeight != 0) {
            ViewGroup.LayoutParams layoutParams = topSpace.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = topSpaceHeight;
            topSpace.setLayoutParams(layoutParams);
        }
        if (bottomSpaceHeight != 0) {
            ViewGroup.LayoutParams layoutParams = bottomSpace.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = bottomSpaceHeight;
            bottomSpace.setLayoutParams(layoutParams);
        }
    }

    public void openComments(FragmentManager fragmentManager, String url, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, url, pingbackPage}, this, changeQuickRedirect, false, 16465, new Class[]{FragmentManager.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == commentFragment) {
            // commitAllowingStateLoss lets the add commit even after the activity has saved its
            // state, where commit would throw.
            commentFragment = BrowserDetailCommentFra.newInstance(getActivity(), url, "", "", "", false, pingbackPage);
            fragmentManager.beginTransaction().add(R.id.comment_container, commentFragment).commitAllowingStateLoss();
        }
        // Made visible before opening, since attachToParent and hideDrawer leave the drawer
        // invisible.
        ViewUtils.setVisible(drawerLayout);
        openDrawer(GravityCompat.END);
    }

    public void hideDrawer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(drawerLayout);
    }

    public boolean isOpened() {
        return isOpen;
    }

    public void setDrawerCallback(DrawerCallback drawerCallback) {
        this.drawerCallback = drawerCallback;
    }


    public void openDrawer(int gravity) {
        if (PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 16467, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        drawerLayout.openDrawer(gravity);
    }

    public void closeDrawer(int gravity) {
        if (PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 16468, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reloads the comment page as the drawer closes, unless the fragment is finishing.
        if (null != commentFragment && !commentFragment.isFinishing()) {
            commentFragment.refreshPage();
        }
        drawerLayout.closeDrawer(gravity);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (PatchProxy.proxy(new Object[]{drawerView, new Float(slideOffset)}, this, changeQuickRedirect, false, 16469, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != drawerCallback) {
            // Each drawer event is forwarded only when a callback is set; without one, only isOpen
            // tracks the state.
            drawerCallback.onSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 16470, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        isOpen = true;
        if (null != drawerCallback) {
            drawerCallback.onOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 16471, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        isOpen = false;
        if (null != drawerCallback) {
            drawerCallback.onClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 16472, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != drawerCallback) {
            drawerCallback.onStateChanged(newState);
        }
    }

    /**
     * Sets the space kept free above and below the comments, then opens the drawer from the end.
     */
    public void openDrawer(int topSpaceHeight, int bottomSpaceHeight) {
        setSpacerHeights(topSpaceHeight, bottomSpaceHeight);
        ViewUtils.setVisible(drawerLayout);
        openDrawer(GravityCompat.END);
    }

    /**
     * After the drawer has closed: hides it so it no longer covers the page, and has the comment
     * page reload, so the next opening shows fresh comments.
     */
    public void resetContent() {
        hideDrawer();
        if (null != commentFragment && !commentFragment.isFinishing()) {
            commentFragment.refreshPage();
        }
    }

    /**
     * The drawer callback under the name some detail pages implement.
     */
    public interface DrawerStateListener extends DrawerCallback {
    }

    /**
     * Receives the four drawer events this widget gets as a DrawerListener, each passed on
     * unchanged.
     */
    public interface DrawerCallback {
        void onSlide(View drawerView, float slideOffset);

        void onOpened(View drawerView);

        void onClosed(View drawerView);

        void onStateChanged(int newState);
    }
}

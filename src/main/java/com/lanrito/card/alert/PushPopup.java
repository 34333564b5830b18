/*
 * Shows a banner with a title, description and logo from an Elements object by sliding its root
 * view down from above. It hides the banner by sliding it back up after the show time, or on a
 * handled tap. slideIn and slideOut share the animatorSet field, and only slide-out sets register
 * this class as a listener, so onAnimationEnd reports dismissal for slide-outs alone. hideTask is
 * posted for the automatic hide and is removed on a handled tap, on dismissal and before each new
 * show. showPopup must follow onCreateView, which binds the views it fills.
 */
package com.lanrito.card.alert;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.alert.bean.Elements;

public class PushPopup extends ActivityContentView implements View.OnClickListener, Animator.AnimatorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives click and dismissal callbacks; with none set, taps are ignored and dismissal is not
     * reported.
     */
    private PopupListener listener;

    private View rootView;
    private TextView titleView;
    private TextView descView;
    private FrescoImageView logoView;

    /**
     * For example, 110 dp at density 2 is 220 px; with a 50 px status bar, the offset is 270 px,
     * which is how far the banner travels.
     */
    private final int offset = DensityUtils.dpToPx(CardApp.getApp(), 110) + StatusBarUtils.getStatusBarHeight(CardApp.getApp()); //动画开始偏移值

    private AnimatorSet animatorSet;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * popup.
     */
    private Handler handler = new Handler();
    /**
     * Automatic hide, posted by showPopup and removed on a handled tap or on dismissal.
     */
    private Runnable hideTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4125, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            slideOut(rootView);
        }
    };


    public PushPopup(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 4117, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // With a non-null viewGroup, inflate attaches the layout and returns viewGroup, inside
        // which bindViews finds the views.
        View inflate = activity.getLayoutInflater().inflate(R.layout.bu_push_popup, viewGroup);
        bindViews(inflate);
        return inflate;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4118, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        logoView = (FrescoImageView) view.findViewById(R.id.fiv_logo);
        // The root is both the animated view and the tap target.
        rootView = view.findViewById(R.id.vi_push_popup);
        rootView.setOnClickListener(this);
    }

    /**
     * 展示弹窗
     *
     * @param popup 展示的内容
     */
    public void showPopup(Elements popup) {
        if (PatchProxy.proxy(new Object[]{popup}, this, changeQuickRedirect, false, 4119, new Class[]{Elements.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null popup leaves the banner unchanged and schedules nothing.
        if (popup != null) {
            titleView.setText(popup.getTitle());
            descView.setText(popup.getDesc());
            logoView.setImageUri(popup.getImg_url());
            slideIn(rootView);
            if(handler != null) {
                // showTime is in seconds; 0 means the 3 s default. For example, 5 gives 5000 ms.
                // Calling again replaces any hide still pending from an earlier call.
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, popup.getShowTime() != 0 ? popup.getShowTime() * 1000L : 3000L);
            }
        }
    }


    private void slideIn(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4120, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Slides from -offset to 0 in 400 ms; no listener is added, so the end of this animation
        // triggers nothing.
        animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) (-offset), 0}));
        animatorSet.setDuration(400);
        animatorSet.start();
    }


    private void slideOut(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4121, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Slides back to -offset in 400 ms and registers this class, so onAnimationEnd fires when
        // it finishes.
        animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) (-offset)}));
        animatorSet.setDuration(400);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4122, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.vi_push_popup && listener != null) {
            // Only the slide-out set has listeners; a running one is already dismissing the banner.
            if (animatorSet == null || !animatorSet.isRunning() || animatorSet.getListeners() == null) {
                slideOut(rootView);
            }
            if(handler != null) {
                handler.removeCallbacks(hideTask);
            }
            // The listener hears of the click at once, before the slide-out ends and
            // onPopupDismissed follows.
            listener.onPopupClicked();
        }
    }

    public void setListener(PopupListener popupListener) {
        this.listener = popupListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 4123, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissal is reported, and the pending hide removed, only when a listener is set.
        if (listener != null) {
            listener.onPopupDismissed();
            if(handler != null) {
                handler.removeCallbacks(hideTask);
            }
        }
    }

    /**
     * Start, repeat and cancel events need no handling.
     */
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * onPopupClicked comes on a tap; onPopupDismissed comes when a slide-out animation ends.
     */
    public interface PopupListener {
        void onPopupClicked();

        void onPopupDismissed();
    }
}

/*
 * Renders a search result's user-benefit items as a two-column grid with a fold-away overflow
 * area. setItems clears both containers, then either puts every item in the fixed area (four or
 * fewer) or moves the first four there and the rest into the expand area behind a toggle switch.
 * The overflow area is hidden by a negative top margin equal to its measured height plus zero
 * alpha, and each switch click animates margin, alpha and arrow rotation between that state and a
 * zero margin. Item lists, clicks and readiness are reported through Listener2. onCreateView must
 * run before setItems, because it binds the containers that setItems fills.
 */
package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description : 用户权益控制器
 */
public class UserRightWidget extends ActivityContentView {

  /**
   * Robust patch hook checked at the top of every method: when a patch is installed here,
   * PatchProxy.proxy reports isSupported and the method returns the patched result (or nothing)
   * instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read at event time rather than captured, so a listener set after setItems still receives
   * clicks; every call site checks it for null.
   */
  private Listener2 listener;

  /**
   * Main-thread handler used only by postCollapse to defer the first collapse to a later UI-thread
   * message.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private LinearLayout viewMoreSwitch;//展开,收起更多权益
  private TextView switchText;//展开,收起更多权益文案
  private ImageView switchIcon;//展开，收起更多权益icon
  private LinearLayout fixedContainer;//固定展示区
  private LinearLayout expandContainer;//收起区

  /**
   * Cached measured height of expandContainer in pixels; 0 means not yet measured, so
   * measureExpandHeight keeps retrying until it gets a non-zero value.
   */
  private int expandedHeight = 0;//展开高度

  /**
   * True while the overflow area is hidden (negative margin, alpha 0): collapseImmediately and
   * animateToggle(true) set it, animateToggle(false) clears it, and the switch click reads it to
   * pick the next animation.
   */
  private boolean expanded = false;

  /**
   * Slide animators drive expandContainer's top margin; only one set runs at a time because
   * animateToggle cancels all of them before building new ones.
   */
  private ValueAnimator collapseSlideAnimator, expandSlideAnimator;
  private ValueAnimator collapseFadeAnimator, expandFadeAnimator;
  /**
   * One rotation animator shared by both directions; each toggle replaces the instance after
   * cancelAnimations stops the old one.
   */
  private ValueAnimator rotateAnimator;

  public UserRightWidget(Activity activity) {
    super(activity);
  }

  public void setListener(Listener2 listener) {
    this.listener = listener;
  }

  /**
   * Inflates with a null root, so the layout's root gets no parent layout params; the cast
   * requires that root to be a LinearLayout. bindViews caches the child views every later method
   * uses.
   */
  @Override
  public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 21455, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    LinearLayout mainView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.search_module_user_right_widget, null);
    bindViews(mainView);
    return mainView;
  }

  private void bindViews(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21456, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    // Each id must exist in the inflated layout, since later methods call these fields without
    // null checks.
    this.viewMoreSwitch = view.findViewById(R.id.view_more_switch);
    this.switchText = view.findViewById(R.id.tv_switch_text);
    this.switchIcon = view.findViewById(R.id.iv_switch_icon);
    this.fixedContainer = view.findViewById(R.id.item_container_fixed);
    this.expandContainer = view.findViewById(R.id.item_container_expand);
  }

  /**
   * 初始化数据
   */
  public void setItems(List<SearchAladdinItem> items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21457, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // Cleared first so the next measurement reflects the new rows instead of a height cached from
    // earlier data.
    this.expandedHeight = 0;
    // Null or empty input hides the whole widget via gone() and leaves the previous rows in place,
    // since the containers are only cleared on the non-empty path.
    if (CollectionUtils.isEmpty(items)) {
      gone();
    } else {
      show();
      // Both containers are emptied so repeated calls replace rows instead of appending to them.
      fixedContainer.removeAllViews();
      expandContainer.removeAllViews();
      // Threshold of four: 3 items all go to the fixed area with the switch hidden, while 7 split
      // into 4 fixed and 3 overflow.
      if (CollectionUtils.size(items) > 4) {
        splitItems(items);
      } else {
        showFixedOnly(items);
      }
    }
  }

  /**
   * 把items 分成固定展示区和展示区2部分
   * 固定展示4个以内，
   * 多余的放到收起区
   */
  private void splitItems(List<SearchAladdinItem> items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21458, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    if (CollectionUtils.size(items) > 4) {
      int index = 0;//固定区的项目
      List<SearchAladdinItem> fixedItems = new ArrayList<SearchAladdinItem>();
      List<SearchAladdinItem> expandItems = new ArrayList<SearchAladdinItem>();

      // Moves items out of the caller's list: each of the first four is copied to fixedItems and
      // removed through the iterator, so the list must support removal and afterwards holds only
      // the overflow. With 6 items, index runs 0 to 3 and items 5 and 6 remain.
      for (Iterator<SearchAladdinItem> itemsIterator = items.iterator(); itemsIterator.hasNext() && index != 4; index++) {
        fixedItems.add(itemsIterator.next());
        itemsIterator.remove();
      }

      // What remains in items after the loop is the overflow, copied into a new list that is later
      // stored on the switch tag.
      CollectionUtils.addAll(expandItems, items);

      // Fixed rows are built before the overflow rows, and at this point the listener hears only
      // the four fixed items.
      addRows(fixedContainer, fixedItems);
      fillExpandContainer(expandItems);

      if (listener != null) {
        listener.onItemsChanged(fixedItems);
      }
    } else {
      showFixedOnly(items);
    }
  }

  /**
   * 填充展开区
   */
  private void fillExpandContainer(List<SearchAladdinItem> items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21459, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // Rows are added while the area is still visible, so the layout can measure its full height
    // before the deferred collapse hides it.
    addRows(expandContainer, items);
    ViewUtils.setVisible(viewMoreSwitch);
    if (listener != null) {
      listener.onReady();
    }
    // The overflow list travels on the switch's tag so the click handler can hand it to
    // onItemsChanged when the area is revealed.
    viewMoreSwitch.setTag(items);
    viewMoreSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21474, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // Measured again in case the deferred collapse cached nothing, which would give the slide
        // animations a zero range.
        measureExpandHeight();
        // expanded false means the area is currently shown, so this branch hides it; after
        // collapseImmediately has run, expanded is true and the first click takes the else branch,
        // which reveals it.
        if (!expanded) {
          switchText.setSelected(false);
          switchText.setText("展开更多权益");
          animateToggle(true);
        } else {
          // Reveal path: the label switches to its selected collapse text and the listener
          // receives the overflow list from the tag.
          switchText.setSelected(true);
          switchText.setText("收起更多权益");
          animateToggle(false);
          if (listener != null) {
            listener.onItemsChanged((List<SearchAladdinItem>) viewMoreSwitch.getTag());
          }
        }
        // Called after the label text is set, so the listener sees the text for the new state.
        if (listener != null) {
          listener.onSwitchClick(switchText);
        }
      }
    });
    // The collapse is posted rather than run here because the rows just added have not been
    // measured yet, and getMeasuredHeight returns 0 until a measure pass.
    postCollapse();
  }

  /**
   * 收起
   */
  private void postCollapse() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21460, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Runs on a later main-thread message, giving the view hierarchy a chance to measure the new
    // rows first.
    handler.post(() -> collapseImmediately() );
  }

  /**
   * 立即收起
   */
  private void collapseImmediately() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21470, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Skips the work when the host activity is gone or finishing, since the posted message can
    // arrive after the screen closes.
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    // If the height is still 0 here, the margin below becomes 0 and the area only turns
    // transparent; the next click re-measures.
    measureExpandHeight();
    switchText.setSelected(false);
    switchText.setText("展开更多权益");
    switchIcon.setRotation(0f);
    // Marks the hidden state so the first click takes the reveal branch.
    expanded = true;

    //用负的展开区高度收起区域，达到收起区域的效果
    setExpandMargin(-expandedHeight);
    // Alpha 0 matches the end state of the hide animation, so a later reveal fades in from fully
    // transparent.
    expandContainer.setAlpha(0f);
  }

  /**
   * 获取展示项的高度 一次测量
   */
  private void measureExpandHeight() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21461, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Only the first non-zero height is kept; a measured 320 px is reused on every toggle until
    // setItems resets it to 0.
    if (expandedHeight == 0) {
      expandedHeight = expandContainer.getMeasuredHeight();
    }
  }

  /**
   * 设置展开区域的topMargin
   */
  private void setExpandMargin(int margin) {
    if (PatchProxy.proxy(new Object[]{new Integer(margin)}, this, changeQuickRedirect, false, 21462, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The cast requires expandContainer's parent to be a RelativeLayout; setting the params back
    // requests a layout with the new margin.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expandContainer.getLayoutParams();
    params.topMargin = margin;
    expandContainer.setLayoutParams(params);
  }

  /**
   * 以动画切换展开区的topMargin、透明度和箭头旋转
   */
  private void animateToggle(boolean expand) {
    if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21463, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // expand true hides the area and expand false reveals it. The slide maps progress 0..1 to
    // margin -(progress × expandedHeight), so with a height of 300 px, progress 0.5 gives a margin
    // of -150.
    if (expand) {
      expanded = true;
      // Stops animators left running by an earlier click so two sets never write margin, alpha or
      // rotation at once.
      cancelAnimations();
      expandSlideAnimator = ValueAnimator.ofFloat(0, 1);
      expandSlideAnimator.setDuration(400);
      expandSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());//加减速差值器
      expandSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21475, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float progress = (float) animation.getAnimatedValue();
          // The int cast truncates toward zero; at progress 1 the margin is exactly
          // -expandedHeight.
          int margin = (int) -(progress * expandedHeight);
          setExpandMargin(margin);
        }
      });
      //alpha
      expandFadeAnimator = ValueAnimator.ofFloat(1, 0);
      // The fade lasts half the slide, so the rows are fully transparent by 200 ms while still
      // sliding up.
      expandFadeAnimator.setDuration(200);
      expandFadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      expandFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21476, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float alpha = (float) animation.getAnimatedValue();
          expandContainer.setAlpha(alpha);
        }
      });
      //旋转
      rotateAnimator = ValueAnimator.ofFloat(180, 0f);
      // The arrow turns from 180 back to 0 degrees, the same rotation collapseImmediately sets for
      // the hidden state.
      rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21477, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float rotation = (float) animation.getAnimatedValue();
          switchIcon.setRotation(rotation);
        }
      });
      rotateAnimator.setDuration(400);
      // All three start together; their end times differ only by duration.
      rotateAnimator.start();
      expandSlideAnimator.start();
      expandFadeAnimator.start();
    } else {
      expanded = false;
      cancelAnimations();
      // Reveal slide runs from margin -expandedHeight back to 0 over 400 ms.
      collapseSlideAnimator = ValueAnimator.ofFloat(1, 0);
      collapseSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      collapseSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21478, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float progress = (float) animation.getAnimatedValue();
          int margin = (int) -(progress * expandedHeight);
          setExpandMargin(margin);
        }
      });
      collapseSlideAnimator.setDuration(400);
      //alpha
      collapseFadeAnimator = ValueAnimator.ofFloat(0, 1);
      // Delayed 200 ms and lasting 200 ms, so the fade-in finishes with the slide at 400 ms and
      // the rows appear only in the second half.
      collapseFadeAnimator.setStartDelay(200);
      collapseFadeAnimator.setDuration(200);
      collapseFadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      collapseFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21479, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float alpha = (float) animation.getAnimatedValue();
          expandContainer.setAlpha(alpha);
        }
      });
      //旋转
      rotateAnimator = ValueAnimator.ofFloat(0f, 180f);
      // The arrow turns to 180 degrees while the area is shown.
      rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21480, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
          }
          float rotation = (float) animation.getAnimatedValue();
          switchIcon.setRotation(rotation);
        }
      });
      rotateAnimator.setDuration(400);
      rotateAnimator.start();
      collapseSlideAnimator.start();
      collapseFadeAnimator.start();
    }
  }

  /**
   * 取消所有动画
   */
  public void cancelAnimations() {
    // Each animator is checked for null because it is created only on its first toggle.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21464, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (collapseSlideAnimator != null && collapseSlideAnimator.isRunning()) {
      collapseSlideAnimator.cancel();
    }
    if (expandSlideAnimator != null && expandSlideAnimator.isRunning()) {
      expandSlideAnimator.cancel();
    }
    if (collapseFadeAnimator != null && collapseFadeAnimator.isRunning()) {
      collapseFadeAnimator.cancel();
    }
    if (expandFadeAnimator != null && expandFadeAnimator.isRunning()) {
      expandFadeAnimator.cancel();
    }
    if (rotateAnimator != null && rotateAnimator.isRunning()) {
      rotateAnimator.cancel();
    }
  }

  /**
   * 只展示固定区
   */
  private void showFixedOnly(List<SearchAladdinItem> items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21465, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // No overflow: the switch is hidden and the listener receives every item.
    addRows(fixedContainer, items);
    ViewUtils.setGone(viewMoreSwitch);
    if (listener != null) {
      listener.onItemsChanged(items);
    }
  }

  /**
   * 每两个项目渲染为一行，添加到容器中
   */
  private void addRows(LinearLayout container, List<SearchAladdinItem> items) {
    if (PatchProxy.proxy(new Object[]{container, items}, this, changeQuickRedirect, false, 21466, new Class[]{LinearLayout.class, List.class}, Void.TYPE).isSupported) {
      return;
    }
    SearchAladdinItem currentItem, nextItem;
    // Consumes items two at a time; with 5 items the rows are (1,2), (3,4) and (5, empty).
    Iterator<SearchAladdinItem> itemsIterator = items.iterator();
    while (itemsIterator.hasNext()) {
      currentItem = itemsIterator.next();
      // null only on the last row of an odd count.
      nextItem = itemsIterator.hasNext() ? itemsIterator.next() : null;
      addRow(container, currentItem, nextItem);
    }
  }

  /**
   * 渲染出一行控件
   */
  private void addRow(LinearLayout container, SearchAladdinItem leftItem, SearchAladdinItem rightItem) {
    if (PatchProxy.proxy(new Object[]{container, leftItem, rightItem}, this, changeQuickRedirect, false, 21467, new Class[]{LinearLayout.class, SearchAladdinItem.class, SearchAladdinItem.class}, Void.TYPE).isSupported) {
      return;
    }
    // Two zero-width cells of equal weight split the row evenly after margins: 10 dp at each outer
    // edge and 7 dp between the cells from the left cell's right margin.
    LinearLayout rowContainer = new LinearLayout(getActivity());
    rowContainer.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams leftItemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    leftItemParams.weight = 1;
    leftItemParams.leftMargin = DensityUtils.dpToPx(getActivity(), 10);
    leftItemParams.rightMargin = DensityUtils.dpToPx(getActivity(), 7);
    if (leftItem != null) {
      View leftView = createItemView(rowContainer, leftItem);
      rowContainer.addView(leftView, leftItemParams);
    } else {
      // A Space keeps the empty cell's weight, so a lone item takes half the row instead of
      // stretching across it.
      rowContainer.addView(new Space(getActivity()), leftItemParams);
    }

    //右边view
    LinearLayout.LayoutParams rightItemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    rightItemParams.weight = 1;
    rightItemParams.rightMargin = DensityUtils.dpToPx(getActivity(), 10);
    if (rightItem != null) {
      View rightView = createItemView(rowContainer, rightItem);
      rowContainer.addView(rightView, rightItemParams);
    } else {
      rowContainer.addView(new Space(getActivity()), rightItemParams);
    }

    // Each row spans the container's width and sits 7 dp below the previous one.
    LinearLayout.LayoutParams containerParams = LayoutParamsUtils.createLinearMatchWidthParams();
    containerParams.topMargin = DensityUtils.dpToPx(getActivity(), 7);
    container.addView(rowContainer, containerParams);
  }

  /**
   * 渲染出单个单元格控件
   */
  private View createItemView(LinearLayout container, SearchAladdinItem item) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, item}, this, changeQuickRedirect, false, 21468, new Class[]{LinearLayout.class, SearchAladdinItem.class}, View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Inflated against the row with attachToRoot false, so the layout's attributes resolve as
    // LinearLayout params while addRow adds the view with its own params.
    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.search_module_user_right_item_layout, container, false);
    FrescoImageView iconView = itemView.findViewById(R.id.fiv_icon);
    FrescoImageView platformIcon = itemView.findViewById(R.id.bottom_right_water_mark);
    SqkbTextView title = itemView.findViewById(R.id.title);
    SqkbTextView subTitleTxt = itemView.findViewById(R.id.sub_title);
    SqkbTextView cornerLabelTxt = itemView.findViewById(R.id.corner_label);

    platformIcon.setImageResId(R.mipmap.search_module_user_right_item_watermark);
    // Icons are clipped to a circle; the watermark above always uses the same bundled image.
    RoundingParams params = RoundingParams.asCircle();
    iconView.setRoundingParams(params);
    iconView.setImageUri(item.getPic());
    title.setText(item.getTitle());

    bindSubInfo(item, itemView, subTitleTxt, cornerLabelTxt);
    // Each cell captures its own item, so a click reports exactly that item to the listener.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21481, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        if (listener != null) {
          listener.onItemClick(item);
        }
      }
    });
    return itemView;
  }

  private void bindSubInfo(SearchAladdinItem item, View view, SqkbTextView subTitleTxt, SqkbTextView cornerLabelTxt) {
    if (PatchProxy.proxy(new Object[]{item, view, subTitleTxt, cornerLabelTxt}, this, changeQuickRedirect, false, 21469, new Class[]{SearchAladdinItem.class, View.class, SqkbTextView.class, SqkbTextView.class}, Void.TYPE).isSupported) {
      return;
    }
    SearchAladdinItem.SubInfo subInfo = item.getSubInfo();
    // Without sub info, the subtitle and corner label keep whatever the item layout defines.
    if (subInfo == null) {
      return;
    }
    //副标题
    subTitleTxt.setText(subInfo.getSubTitle());

    //角标样式
    if (StringUtils.isEmpty(subInfo.getCornerName())) {
      // An empty corner name removes the label from layout entirely (gone), so it takes no space.
      ViewUtils.setGone(cornerLabelTxt);
    } else {
      ViewUtils.setVisible(cornerLabelTxt);
      cornerLabelTxt.setText(subInfo.getCornerName());
    }

  }

  /**
   * 用户权益控件的事件回调
   */
  public interface Listener2 {
    /**
     * Receives the items just listed: all items when there are four or fewer, the first four after
     * a split, and the overflow list each time the area is revealed.
     */
    void onItemsChanged(List<SearchAladdinItem> fixedItems);

    /**
     * Called after every switch click, with the label already updated.
     */
    void onSwitchClick(TextView textView);

    /**
     * Called with the item whose cell was tapped.
     */
    void onItemClick(SearchAladdinItem item);

    /**
     * Called once per split, after the switch becomes visible and before the deferred collapse.
     */
    void onReady();
  }

}

/*
 * Builds and drives the header above the keyword coupon list: a horizontal strip of word tags
 * backed by `CateKwCouponListHeaderTagAdapter`, plus two tip text views. `onCreateView` must run
 * before any other method, since `initTagList` and `initTips` fill the fields the other methods
 * use. `showResult` hides the tips and refreshes the tag strip from a search result.
 * `setSelectedPosition` marks a tag and scrolls it to the centre, while `getWord` and
 * `setItemClickListener` pass straight through to the adapter. `show` and `gone` toggle only the
 * inner `container`, not the root view that `onCreateView` returns.
 */
package com.lanrito.card.page.cate.keyword;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.RecyclerViewScrollHelper;
import com.lanrito.card.page.cate.keyword.bean.CouponCateSearchResult;

import java.util.List;

public class CateKwCouponListView extends ActivityContentView {
   public static ChangeQuickRedirect changeQuickRedirect;
   private LinearLayout container;
   private TextView emptyTipView;
   private TextView recTipView;
   private RecyclerView tagRecycler;
   private CateKwCouponListHeaderTagAdapter tagAdapter;

   public CateKwCouponListView(Activity activity) {
      super(activity);
   }

   @Override
   public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 8158, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
      if (result.isSupported) {
         return (View)result.result;
      }

      FrameLayout layout = (FrameLayout)activity.getLayoutInflater().inflate(R.layout.page_cate_kw_coupon_list_fra_widget_header, (ViewGroup)null);
      // `container` is the view that `show` and `gone` toggle; the outer `FrameLayout` stays as it
      // is.
      this.container = (LinearLayout)layout.findViewById(R.id.llContent);
      this.initTagList(this.container);
      this.initTips(this.container);
      return layout;
   }

   private void initTagList(LinearLayout layout) {
      if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 8159, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
         return;
      }

      this.tagRecycler = (RecyclerView)layout.findViewById(R.id.rvTag);
      LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
      // The horizontal orientation lays the tags out in a single scrolling row.
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.tagRecycler.setLayoutManager(manager);
      this.tagRecycler.setBackgroundColor(Color.WHITE);
      // A fresh adapter is created here, so a click listener must be set through
      // `setItemClickListener` after `onCreateView`.
      this.tagAdapter = new CateKwCouponListHeaderTagAdapter();
      this.tagRecycler.setAdapter(this.tagAdapter);
   }

   private void initTips(LinearLayout layout) {
      if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 8160, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
         return;
      }

      this.emptyTipView = (TextView)layout.findViewById(R.id.tvEmptyTip);
      this.recTipView = (TextView)layout.findViewById(R.id.tvRecTip);
   }

   @Override
   public boolean show() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8161, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      // Always reports true; the only effect is on `container`'s visibility.
      ViewUtils.setVisible(this.container);
      return true;
   }

   @Override
   public boolean gone() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8162, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      ViewUtils.setGone(this.container);
      return true;
   }

   public void showResult(CouponCateSearchResult searchResult, boolean showWords) {
      if (PatchProxy.proxy(new Object[]{searchResult, new Byte(showWords ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 8163, new Class[]{CouponCateSearchResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }

      // A null result hides the tips and empties the tag strip, which also hides it. A non-null
      // result with `showWords` false hides the tips but leaves the previous tags in place.
      if (searchResult == null) {
         this.hideTips();
         this.showWords((List)null);
      } else {
         this.hideTips();
         if (showWords) {
            this.showWords(searchResult.getWord_list());
         }
      }

   }

   /**
    * Example: a list of three words resets the selection, scrolls to the first tag and shows the
    * strip, while a null or empty list gives a count of 0 and hides it.
    */
   private void showWords(List<String> words) {
      if (PatchProxy.proxy(new Object[]{words}, this, changeQuickRedirect, false, 8164, new Class[]{List.class}, Void.TYPE).isSupported) {
         return;
      }

      this.tagAdapter.setWordList(words);
      // The selection is cleared because an old index would point at an unrelated word in the new
      // list.
      this.tagAdapter.setSelectedPosition(-1);
      this.tagAdapter.notifyDataSetChanged();
      if (this.tagAdapter.getItemCount() > 0) {
         // The strip scrolls back to the start so a new word list is not shown partly scrolled.
         this.tagRecycler.scrollToPosition(0);
         ViewUtils.setVisible(this.tagRecycler);
      } else {
         ViewUtils.setGone(this.tagRecycler);
      }

   }

   /**
    * `showResult` calls this on both paths, so neither tip stays visible after a result is shown.
    */
   private void hideTips() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8166, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      TextViewUtils.setDrawableResources(this.emptyTipView, 0, 0, 0, 0);
      ViewUtils.setGone(this.emptyTipView);
      ViewUtils.setGone(this.recTipView);
   }

   public void setItemClickListener(OnItemViewClickListener listener) {
      if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 8167, new Class[]{OnItemViewClickListener.class}, Void.TYPE).isSupported) {
         return;
      }

      // Because the adapter hands its listener to holders when they are created, tags created
      // before this call keep the earlier listener.
      this.tagAdapter.setItemClickListener(listener);
   }

   public String getWord(int position) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8168, new Class[]{Integer.TYPE}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      }

      // Passes the position straight to the adapter, so it reads the list most recently given to
      // `showWords`.
      return this.tagAdapter.getWord(position);
   }

   public void setSelectedPosition(int position) {
      if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8169, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }

      this.tagAdapter.setSelectedPosition(position);
      RecyclerViewScrollHelper.scrollItemToCenter(this.tagRecycler, position);
      // The whole list is rebound so the previously selected tag is redrawn as unselected as well
      // as the new one as selected.
      this.tagAdapter.notifyDataSetChanged();
   }
}

/*
 * Turns taps on three sort views into a sort type, marks the tapped view as selected, and reports
 * the change to one `SortListener`. User taps come through `onClick` with `fromUser` true.
 * `resetSelection` selects the recommended view with `fromUser` false, so the listener can tell
 * the two apart. `selectedId` and `selectedView` are the shared state, and `getSortType` returns
 * `selectedId`. `onCreateView` must run before `resetSelection`, since it sets `recView`.
 */
package com.lanrito.card.page.cate.keyword;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

public class CateKwSortBarView extends ActivityContentView implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Starts at 0, which matches none of the three sort types, until the first selection.
    */
   private int selectedId;
   private View recView;
   /**
    * The view currently drawn as selected, so it can be unmarked when another is chosen.
    */
   private View selectedView;
   private CateKwSortBarView.SortListener sortListener;

   public CateKwSortBarView(Activity activity) {
      super(activity);
   }

   @Override
   public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 8186, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
      if (result.isSupported) {
         return (View)result.result;
      }

      View view = activity.getLayoutInflater().inflate(R.layout.page_cate_kw_coupon_list_fra_widget_sort, (ViewGroup)null);
      this.recView = view.findViewById(R.id.tvSortRec);
      this.recView.setOnClickListener(this);
      view.findViewById(R.id.tvSortNewest).setOnClickListener(this);
      view.findViewById(R.id.tvSortHottest).setOnClickListener(this);
      return view;
   }

   public void resetSelection() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8187, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      // A reset goes through the same path as a tap, so the listener still hears it, with type 1
      // and `fromUser` false.
      this.selectSort(this.recView, false);
   }

   public int getSortType() {
      return this.selectedId;
   }

   @Override
   public void onClick(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8188, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }

      this.selectSort(view, true);
   }

   private void selectSort(View view, boolean fromUser) {
      if (PatchProxy.proxy(new Object[]{view, new Byte(fromUser ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 8189, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }

      // 1 = recommended, 2 = newest, 3 = hottest
      int sortType = -1;
      // Example: a tap on `tvSortNewest` gives type 2, sets `selectedId` to 2 and calls
      // `onSortChanged(2, true)`.
      if (view.getId() == R.id.tvSortRec) {
         sortType = 1;
      } else if (view.getId() == R.id.tvSortNewest) {
         sortType = 2;
      } else if (view.getId() == R.id.tvSortHottest) {
         sortType = 3;
      }

      // A view with any other id leaves the type at -1, so nothing changes and no listener is
      // called.
      if (sortType != -1) {
         this.selectedId = sortType;
         // The old view is unmarked first so that only one view is selected. Tapping the current
         // view again unmarks and re-marks it, and still notifies the listener.
         if (this.selectedView != null) {
            this.selectedView.setSelected(false);
         }

         this.selectedView = view;
         if (this.selectedView != null) {
            this.selectedView.setSelected(true);
         }

         CateKwSortBarView.SortListener listener = this.sortListener;
         if (listener != null) {
            listener.onSortChanged(this.selectedId, fromUser);
         }
      }

   }

   public void setSortListener(CateKwSortBarView.SortListener listener) {
      this.sortListener = listener;
   }

   public interface SortListener {
      void onSortChanged(int sortType, boolean fromUser);
   }
}

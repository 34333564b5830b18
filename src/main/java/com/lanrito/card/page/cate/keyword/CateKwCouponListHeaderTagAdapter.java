/*
 * Shows a list of word tags in a RecyclerView and reports taps on them. `setWordList` supplies the
 * strings and `setSelectedPosition` marks one position. `onBindViewHolder` then passes each word,
 * its position and whether it is the selected one to `ViewHolderLabel.bind`. A tap on a tag's
 * title goes through `ViewHolderLabel.onClick` to the shared `OnItemViewClickListener`, together
 * with the holder's adapter position. None of the setters notifies the RecyclerView, so the caller
 * must call `notifyDataSetChanged` after changing words or selection. Most methods first hand
 * their arguments to `PatchProxy` and return its result instead when it reports `isSupported`.
 */
package com.lanrito.card.page.cate.keyword;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

import java.util.List;

public class CateKwCouponListHeaderTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Static, so one value covers every instance; each `PatchProxy.proxy` call in this class passes
    * it.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   private OnItemViewClickListener itemClickListener;
   private List<String> wordList;
   /**
    * -1 matches no adapter position, so no tag is drawn as selected until a real index is set.
    */
   private int selectedPosition = -1;

   public void setWordList(List<String> wordList) {
      // Keeps the caller's list reference; later edits to that list reach the screen only after
      // the caller notifies the adapter.
      this.wordList = wordList;
   }

   public void setItemClickListener(OnItemViewClickListener listener) {
      // `onCreateViewHolder` reads this field once per holder, so holders created before this call
      // keep the listener they were built with.
      this.itemClickListener = listener;
   }

   public String getWord(int position) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8151, new Class[]{Integer.TYPE}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      }

      // `wordList` can be null here if `setWordList` was never called or was given null; indexing
      // is delegated to `ListUtils.get`.
      return ListUtils.get(this.wordList, position);
   }

   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8152, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
      if (result.isSupported) {
         return (RecyclerView.ViewHolder)result.result;
      }

      // Inflating with a null root means the item layout's own `layout_*` attributes are not
      // resolved against `parent`.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_cate_kw_coupon_list_fra_widget_header_vh_tag, (ViewGroup)null);
      return new CateKwCouponListHeaderTagAdapter.ViewHolderLabel(itemView, this.itemClickListener);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8153, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }

      // For example, with `selectedPosition` 2 only the holder bound at position 2 receives
      // `selected` true; every other position gets false.
      if (holder instanceof CateKwCouponListHeaderTagAdapter.ViewHolderLabel) {
         ((CateKwCouponListHeaderTagAdapter.ViewHolderLabel)holder).bind(this.getWord(position), position, this.selectedPosition == position);
      }
   }

   @Override
   public int getItemCount() {
      int count = 0;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8154, new Class[0], Integer.TYPE);
      if (result.isSupported) {
         return (Integer)result.result;
      }

      List<String> words = this.wordList;
      // A null list counts as zero items, so the RecyclerView shows nothing before words are
      // supplied.
      if (words != null) {
         count = words.size();
      }

      return count;
   }

   /**
    * Holds one tag's padding frame and title view, and forwards taps on the title to the adapter's
    * listener.
    */
   public static class ViewHolderLabel extends RecyclerView.ViewHolder implements View.OnClickListener {
      public static ChangeQuickRedirect changeQuickRedirect;
      private OnItemViewClickListener clickListener;
      private FrameLayout tagLayout;
      private TextView titleView;

      public ViewHolderLabel(View itemView, OnItemViewClickListener listener) {
         super(itemView);
         this.clickListener = listener;
         this.bindViews(itemView);
      }

      public void bindViews(View itemView) {
         if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 8155, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
         }

         this.tagLayout = (FrameLayout)itemView.findViewById(R.id.flTitleDiv);
         this.titleView = (TextView)itemView.findViewById(R.id.tvTitle);
         // Only the title is clickable, so taps on the surrounding padding of `flTitleDiv` are not
         // forwarded.
         this.titleView.setOnClickListener(this);
      }

      public void bind(String text, int position, boolean selected) {
         if (PatchProxy.proxy(new Object[]{text, new Integer(position), new Byte(selected ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 8156, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
         }

         // The first tag gets extra left padding
         if (position == 0) {
            FrameLayout firstLayout = this.tagLayout;
            firstLayout.setPadding(DensityUtils.dpToPx(firstLayout.getContext(), 10.0F), 0, DensityUtils.dpToPx(this.tagLayout.getContext(), 5.0F), 0);
         } else {
            // Padding is set on both branches because holders are recycled; a holder last bound at
            // position 0 would otherwise keep its 10dp left padding elsewhere in the list.
            FrameLayout layout = this.tagLayout;
            layout.setPadding(0, 0, DensityUtils.dpToPx(layout.getContext(), 5.0F), 0);
         }

         this.titleView.setText(text);
         // The selected flag is applied to the title view, so any state-dependent styling of the
         // tag follows `selectedPosition`.
         this.titleView.setSelected(selected);
      }

      @Override
      public void onClick(View view) {
         if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8157, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
         }

         OnItemViewClickListener listener = this.clickListener;
         if (listener != null) {
            // `getAdapterPosition` can be `RecyclerView.NO_POSITION` (-1) while the holder is
            // being removed; that value is passed to the listener unchanged, together with the
            // tapped title view.
            listener.onItemViewClick(this.getAdapterPosition(), view);
         }

      }
   }
}

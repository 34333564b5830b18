/*
 * Placeholder holder whose item view is a bare View with no content, so binding does nothing.
 */
package com.rentalor.widget.rv.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** 占位的ViewHolder,用于占位</br>
 */

public class ExRvItemViewHolderEmpty extends ExRvItemViewHolderBase {

  public static ExRvItemViewHolderEmpty create(ViewGroup parent) {
    return new ExRvItemViewHolderEmpty(parent, 1);
  }

  private ExRvItemViewHolderEmpty(ViewGroup parent, int viewType) {
    super(createEmptyView(parent, viewType));
  }

  private static View createEmptyView(ViewGroup parent, int viewType) {
    View view = new View(parent.getContext());
    // Layout params are set directly because the view is built in code and is never inflated
    // against a parent.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT,
        RecyclerView.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  /**
   * There is no data to show, so binding is a no-op.
   */
  @Override
  protected void onBindItemView(View view) {
  }
}

/*
 * View holder base whose item view is a LinearLayout built in code rather than inflated. The
 * constructor sets its orientation and RecyclerView layout params to match. Subclasses fill it
 * through addChildView and change top or bottom padding without touching the other sides.
 */
package com.rentalor.widget.rv.vh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** 以 LinearLayout 作为 itemView 的 ViewHolder 基类<br>
 */

public abstract class ExRvItemViewHolderLinearBase extends ExRvItemViewHolderBase {

  @Override
  public View getItemView() {
    // Returns the same itemView, typed as the LinearLayout.
    return getLinearLayout();
  }

  public ExRvItemViewHolderLinearBase(Context context, int orientation) {
    super(createLinearLayout(context, orientation));
  }

  public LinearLayout getLinearLayout() {
    // The cast holds because the constructor always passes a LinearLayout as itemView.
    return  (LinearLayout) super.getItemView();
  }

  public void addChildView(View view, int index) {
    // Index follows LinearLayout.addView, where -1 appends at the end.
    getLinearLayout().addView(view, index);
  }

  public int getChildCount2() {
    return getLinearLayout().getChildCount();
  }

  public void setPaddingTop(int paddingTop) {
    LinearLayout linearLayout = getLinearLayout();
    // Rereads the current left, right and bottom padding so that only the top changes.
    linearLayout.setPadding(linearLayout.getPaddingLeft(), paddingTop,
        linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
  }


  public void setPaddingBottom(int paddingBottom) {
    LinearLayout linearLayout = getLinearLayout();
    linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(),
        linearLayout.getPaddingRight(), paddingBottom);
  }

  private static LinearLayout createLinearLayout(Context context, int orientation) {
    LinearLayout linearLayout = new LinearLayout(context);
    // Any value other than VERTICAL becomes HORIZONTAL. RecyclerView's orientation constants have
    // the same values as LinearLayout's, so they can be passed straight through.
    linearLayout.setOrientation(orientation != RecyclerView.VERTICAL
        ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
    linearLayout.setLayoutParams(createLayoutParams(orientation));
    return linearLayout;
  }

  private static RecyclerView.LayoutParams createLayoutParams(int orientation) {
    // Vertical fills the width and wraps the height. Any other value fills the height and wraps
    // the width, so orientation 5 gives a horizontal, full-height layout.
    if (orientation == RecyclerView.VERTICAL) {
      return new RecyclerView.LayoutParams(
          RecyclerView.LayoutParams.MATCH_PARENT, //w
          RecyclerView.LayoutParams.WRAP_CONTENT);//H
    }

    return new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT,
        RecyclerView.LayoutParams.MATCH_PARENT);
  }

  /**
   * Empty default so subclasses only override it when they have something to bind.
   */
  @Override
  protected void onBindItemView(View itemView) {

  }
}

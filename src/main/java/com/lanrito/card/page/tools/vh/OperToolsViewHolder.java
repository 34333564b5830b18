/*
 * Lays out a list of ComplextOper entries as tiles in one GridLayout, reusing the grid's existing
 * child views from bind to bind. onBindItemView finds the grid. bindData hides surplus children,
 * then creates, shows and binds an ItemView for each entry. Each ItemView reports its tap to the
 * listener held by the enclosing holder.
 */
package com.lanrito.card.page.tools.vh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.view.CpTextView;

import java.util.List;

public class OperToolsViewHolder extends ExRvItemViewHolderBase {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in onBindItemView; bindData reads it, so that hook must have run before any
     * bind.
     */
    private GridLayout settingGrid;
    private ComplextOperListener operListener;

    public OperToolsViewHolder(ViewGroup parent, ComplextOperListener operListener) {
        super(parent, R.layout.page_user_tools_oper_vh);

        this.operListener = operListener;
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16558, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        this.settingGrid = (GridLayout) view.findViewById(R.id.glSetting);
    }


    public void bindData(ComplextOperHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 16559, new Class[]{ComplextOperHolder.class}, Void.TYPE).isSupported)
            return;

        List<ComplextOper> complextOpers = holder.getComplextOpers();
        int targetChildCount = CollectionUtils.size(complextOpers);

        int childCount = settingGrid.getChildCount();
        // Surplus children are hidden rather than removed so a later, longer bind can reuse them;
        // with 5 children and 3 opers this hides indices 4 and 3, leaving 0 to 2 to be rebound
        // below.
        if(childCount > targetChildCount) {
            for(int i = childCount ; i > targetChildCount; --i) {
                View visibleChild = settingGrid.getChildAt(i - 1);
                ViewUtils.setGone(visibleChild);
            }
        }

        for (int i = 0; i < targetChildCount; i++) {
            ComplextOper complextOper = complextOpers.get(i);
            // Each child rebound here is assumed to be an ItemView. getChildAt returns null past
            // the last child, so a list longer than the grid grows it by one new tile per missing
            // index, appended in order.
            ItemView targetView = (ItemView) settingGrid.getChildAt(i);
            if (targetView == null) {
                targetView = createItemView();
                settingGrid.addView(targetView);
            }
            // Needed because an earlier, shorter bind may have set this reused tile to gone.
            ViewUtils.setVisible(targetView);
            targetView.bind(complextOper, i);
        }
    }

    public ItemView createItemView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16560, new Class[0], ItemView.class);
        if (proxy.isSupported) {
            return (ItemView) proxy.result;
        }
        Context context = getItemView().getContext();
        ItemView itemView = new ItemView(context);
        return itemView;
    }

    /**
     * An inner, non-static class, so a tap can reach the enclosing holder's operListener.
     */
    public class ItemView extends LinearLayout {


        public static ChangeQuickRedirect changeQuickRedirect;



        private FrescoImageView topRightIcon;

        private FrescoImageView coverImage;

        private CpTextView titleView;

        /**
         * Index of this tile within the current list, passed back with the tap.
         */
        private int position;

        private ComplextOper oper;

        private View redPointView;


        public ItemView(Context context) {
            super(context);
            // Lets child views draw beyond this tile's own bounds.
            setClipChildren(false);
            // attachToRoot is true, so the inflated views become children of this LinearLayout and
            // initViews can find them directly.
            LayoutInflater.from(context).inflate(R.layout.page_user_complex_item_view, this, true);
            initViews();
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16561, new Class[0], Void.TYPE).isSupported)
                return;

            setOnClickListener(v -> onItemClick(v));

            topRightIcon = (FrescoImageView) findViewById(R.id.icTopRight);
            coverImage = (FrescoImageView) findViewById(R.id.aivCover);
            titleView = (CpTextView) findViewById(R.id.item_title);
            redPointView = findViewById(R.id.tvTopRightRedPoint);

            // Row and column specs are both UNDEFINED with weight 1, so GridLayout places the tile
            // in the next free cell and shares spare space evenly across tiles. The 5dp top and
            // bottom margins are converted to pixels for the current density.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            layoutParams.setGravity(Gravity.CENTER);
            layoutParams.topMargin  = DensityUtils.dpToPx(topRightIcon.getContext(),5);
            layoutParams.bottomMargin  = DensityUtils.dpToPx(topRightIcon.getContext(),5);
            setLayoutParams(layoutParams);

        }

        private void onItemClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16563, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
            // A tap before the first bind, or with no listener, does nothing.
            if (oper == null || operListener == null)
                return;
            operListener.onOper(position, oper);
        }

        public void bind(ComplextOper oper, int position) {
            if (PatchProxy.proxy(new Object[]{oper, new Integer(position)}, this, changeQuickRedirect, false, 16562, new Class[]{ComplextOper.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Reset on every bind because tiles are reused; invisible, unlike gone, keeps their
            // space in the layout.
            ViewUtils.setInvisible(topRightIcon);
            ViewUtils.setInvisible(redPointView);

            this.oper = oper;
            titleView.setText(oper.getTitle());

            // Fixed entries use a bundled drawable id; all others load the remote picture from
            // getPic.
            if (oper.isLocalIsFixed()) {
                coverImage.setImageResId(oper.getLocalIconRes());
            } else {
                coverImage.setImageUriByLp(oper.getPic());
            }
            this.position = position;
        }
    }

}

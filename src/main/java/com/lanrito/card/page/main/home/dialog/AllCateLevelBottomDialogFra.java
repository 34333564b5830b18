/*
 * Bottom sheet fragment listing categories in a four-column grid, with the given position passed
 * to the adapter as the selection. setCateList must be called before the view is created, because
 * onViewCreated reads the list, selection and listener when it builds the adapter. The content is
 * sized to 82% of screen height and hosted in a CateLevelBottomSheetDialog, which sets a matching
 * peek height. Showing never throws; failures are logged instead.
 */
package com.lanrito.card.page.main.home.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.DialogErrorLogger;
import com.lanrito.card.bu.category.bean.CateCollection;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.main.home.widget.HomeFraCateAdapter;

import java.util.List;

public class AllCateLevelBottomDialogFra extends BottomSheetDialogFragment implements ScreenConstants {
    private ExRecyclerView recyclerView;
    private HomeFraCateAdapter adapter;
    private List<CateCollection> cateList;
    /**
     * Handed to the adapter unchanged; the fragment does not check it against the list size.
     */
    private int selectedPosition;
    private ItemClickListener listener;

    public void setCateList(List<CateCollection> cateList, int selectedPosition, ItemClickListener listener) {
        this.cateList = cateList;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflator.inflate(R.layout.page_main_home_bstyle_cate_dialog, container, false);
        // Height is 82% of the screen, truncated by the cast; for example a 2000px screen gives
        // 1640px.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeightPx * 0.82)));
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom dialog is what applies the matching 82% peek height and top anchoring when it
        // starts.
        CateLevelBottomSheetDialog dialog = new CateLevelBottomSheetDialog(getActivity(), R.style.ex_theme_bottom_dialog);
        // Tapping outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initCloseButton(view);
        initCateList(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An exception from super.show is logged with code 2 and swallowed, so callers get no
        // error and the sheet just does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    private void initCloseButton(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initCateList(View view) {
        adapter = new HomeFraCateAdapter();
        // Without a listener the adapter gets none, so item taps are not reported back.
        if (listener != null) {
            adapter.setClickListener(listener);
        }
        adapter.setItems(cateList);
        adapter.setSelectedPosition(selectedPosition);
        adapter.notifyDataSetChanged();
        recyclerView = view.findViewById(R.id.rvCate);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // In a four-column grid, positions 0 to 3 form the first row, so only that row
                // gets 19.2dp of top spacing; position 5, for example, gets none.
                if (position < 4) {
                    outRect.top = DensityUtils.dpToPx(getContext(), 19.2f);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}

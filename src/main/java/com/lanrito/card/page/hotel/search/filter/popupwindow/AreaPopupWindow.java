/*
 * Shows the hotel area filter as up to three side-by-side columns: top-level areas, their
 * children, and an optional third stage under a child. Picking a parent fills the child column and
 * sizes it for a two- or three-column layout. Picking a leaf child or a third-stage item reports
 * it through the callback and closes the window. Column contents pass between the adapters through
 * the shared fields parentAreas, childAreas and the selected indexes. createContentView sets these
 * up and bindEvents then uses them, and the base constructor calls the two in that order.
 */
package com.lanrito.card.page.hotel.search.filter.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.FilterTabView;
import com.lanrito.card.page.hotel.search.filter.adapter.HotelAreaChildAdapter;
import com.lanrito.card.page.hotel.search.filter.adapter.HotelAreaParentAdapter;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;

import java.util.List;

public class AreaPopupWindow extends BasePopupWindow
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 二级分类Recycler
     */
    private RecyclerView childRecycler;
    /**
     * 3级分类Recycler
     */
    private RecyclerView threeStageRecycler;
    /**
     * 3级地区，与二级地区的分割线
     */
    private View divider;

    /**
     * 一级分类Adapter
     */
    private HotelAreaParentAdapter parentAdapter;
    /**
     * 二级分类Adapter
     */
    private HotelAreaChildAdapter childAdapter;
    /**
     * 3级分类Adapter
     */
    private HotelAreaChildAdapter threeStageAdapter;

    /**
     * 一级分类列表
     */
    private List<FilterArea> parentAreas;

    /**
     * 二级分类列表
     */
    private List<FilterArea> childAreas;

    /**
     * 当前一级地区
     */
    private FilterArea selectedArea;

    /**
     * 当前二级地区
     */
    private FilterArea selectedChildArea;

    /**
     * 当前一级地区索引
     */
    private int selectedParentIndex;

    /**
     * 当前二级地区索引
     */
    private int selectedChildIndex;

    /**
     * The base constructor calls createContentView and bindEvents before this body runs, so the
     * fields above are already filled here. The fields carry no initializers. Giving one an
     * initializer would reset it after super returns and lose what createContentView stored.
     */
    public AreaPopupWindow(Context context, List items, int tabIndex, FilterSelectListener callback, FilterTabView tabView)
    {
        super(context, items, tabIndex, callback);
    }

    @Override
    public View createContentView()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9506, new Class[0], View.class);
        if (result.isSupported)
        {
            return (View) result.result;
        }
        // Inflated with a null parent; BasePopupWindow later adds this view to its backdrop.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_area_popup, null, false);
        RecyclerView parentRecycler = view.findViewById(R.id.rv_parent);
        childRecycler = view.findViewById(R.id.rv_child);
        threeStageRecycler = view.findViewById(R.id.rv_child_three);
        divider = view.findViewById(R.id.vi_divider);

        // The items list is used as is, not copied, so selection flags set on these areas are
        // visible to whoever supplied the list.
        parentAreas = getItems();

        // 一级分类handler
        Handler parentHandler = new Handler()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dispatchMessage(Message msg)
            {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9513, new Class[]{Message.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                // The parent adapter is given this handler. A message with what 1 carries a parent
                // position as an Integer in obj, and -1 is skipped. Only a parent with at least
                // one child changes childAreas and the child column; otherwise both keep their
                // previous contents.
                if (msg.what == 1)
                {
                    int position = (Integer) msg.obj;
                    if (position != -1)
                    {
                        FilterArea parentArea = parentAreas.get(position);
                        if (parentArea.getChildAreas() != null && parentArea.getChildAreas().size() > 0)
                        {
                            childAreas = parentArea.getChildAreas();
                            childAdapter.setAreas(parentArea.getChildAreas(), parentArea.isHasThreeStage());
                        }
                    }
                }
            }
        };

        // 二级分类Handler
        Handler childHandler = new Handler()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dispatchMessage(Message msg)
            {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9514, new Class[]{Message.class}, Void.TYPE)
                        .isSupported)
                {
                    return;
                }
                // Same scheme for the child column, using what 2. It indexes childAreas, so a
                // parent must have filled that list first. A child with no kids leaves the third
                // column unchanged.
                if (msg.what == 2)
                {
                    int position = (Integer) msg.obj;
                    if (position != -1)
                    {
                        FilterArea childArea = childAreas.get(position);
                        if (childArea.getChildAreas() != null && childArea.getChildAreas().size() > 0)
                        {
                            threeStageAdapter.setAreas(childArea.getChildAreas(), false);
                        }
                    }
                }
            }
        };

        // Finds the first parent whose selected flag is 1; any later flagged parents are ignored.
        // With none flagged, selectedArea stays null and selectedParentIndex keeps its default of
        // 0. clearChildSelections then treats parent 0 as the selected one.
        if (parentAreas != null && parentAreas.size() > 0)
        {
            for (int i = 0, size = parentAreas.size(); i < size; i++)
            {
                FilterArea area = parentAreas.get(i);
                if (area.getSelected() == 1)
                {
                    selectedArea = area;
                    selectedParentIndex = i;
                    break;
                }
            }
        }

        // The parent adapter gets the shared list and the handler above. The child column starts
        // empty and is filled by parent selection.
        parentAdapter = new HotelAreaParentAdapter(getContext(), parentAreas, parentHandler);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(parentAdapter);

        childAdapter = new HotelAreaChildAdapter(getContext(), childHandler);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        childRecycler.setLayoutManager(manager2);
        childRecycler.setAdapter(childAdapter);

        // The third column is given no handler; its selections are handled by the listener set in
        // bindEvents.
        threeStageAdapter = new HotelAreaChildAdapter(getContext(), null);
        LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
        threeStageRecycler.setLayoutManager(manager3);
        threeStageRecycler.setAdapter(threeStageAdapter);

        // 点击外圈时dismiss popup
        View contentView = view.findViewById(R.id.vi_outside);
        // Tapping vi_outside closes the popup; the isShowing check mirrors the one inside
        // BasePopupWindow.dismiss.
        contentView.setOnClickListener(new View.OnClickListener()
        {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v)
            {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9515, new Class[]{View.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                if (isShowing())
                {
                    dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public void bindEvents()
    {
        // Runs after createContentView from the base constructor, so all three adapters are
        // already built here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9507, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // 一级分类选择监听事件
        parentAdapter.setSelectListener(new HotelAreaParentAdapter.OnParentAreaSelectListener()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAreaSelected(FilterArea area, boolean hasKids, int position)
            {
                if (PatchProxy.proxy(new Object[]{area, new Byte(hasKids ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 9516,
                        new Class[]{FilterArea.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                {
                    return;
                }
                // A null area is ignored and the current columns stay as they are. Otherwise this
                // parent becomes the selected one, and its children feed both childAreas and the
                // child adapter. The child handler and the child listener therefore index the same
                // list.
                if (area != null)
                {
                    selectedArea = area;
                    selectedParentIndex = position;

                    childAreas = area.getChildAreas();
                    if (childAreas != null && childAreas.size() > 0)
                    {
                        childAdapter.setAreas(childAreas, area.isHasThreeStage());
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) childRecycler.getLayoutParams();
                        // The child column width is a fraction of the ConstraintLayout parent.
                        // With a third stage, the child column takes about a quarter so the third
                        // column fits beside it. Without one, it takes about two thirds, and the
                        // third column is hidden and emptied. Example: switching from a
                        // three-stage parent to a two-stage one sets 0.666666, hides
                        // rv_child_three and vi_divider, and clears the third adapter.
                        if (area.isHasThreeStage())
                        {
                            params.matchConstraintPercentWidth = 0.252777F;
                            childRecycler.setLayoutParams(params);
                            threeStageRecycler.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            params.matchConstraintPercentWidth = 0.666666F;
                            childRecycler.setLayoutParams(params);
                            threeStageRecycler.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            threeStageAdapter.clearAreas();
                        }
                    }
                    else
                    {
                        // When the parent has no children, the child and third-stage columns are
                        // cleared, and the child column's width stays as before.
                        childAdapter.clearAreas();
                        threeStageRecycler.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        threeStageAdapter.clearAreas();
                    }
                }
            }
        });

        // 二级分类选择监听事件
        childAdapter.setSelectListener(new HotelAreaChildAdapter.OnChildAreaSelectListener()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAreaSelected(FilterArea area, boolean selected, boolean hasKids, int position)
            {
                if (PatchProxy.proxy(new Object[]{area, new Byte(selected ? (byte) 1 : (byte) 0), new Byte(hasKids ? (byte) 1 : (byte) 0), new Integer(position)},
                        this, changeQuickRedirect, false, 9517, new Class[]{FilterArea.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                {
                    return;
                }
                // The tapped child is recorded first. Then items under every other parent are
                // unselected, so selections from an earlier parent do not linger.
                selectedChildArea = area;
                selectedChildIndex = position;
                clearChildSelections();

                // A child with kids only fills or empties the third column and keeps the window
                // open, while a leaf child is reported at once. The expression selected && area !=
                // null turns a deselection or a null area into a cleared filter in onAreaSelected.
                if (hasKids)
                {
                    List<FilterArea> threeStage = area.getChildAreas();
                    if (threeStage != null && threeStage.size() > 0)
                    {
                        threeStageAdapter.setAreas(threeStage, false);
                    }
                    else
                    {
                        threeStageAdapter.clearAreas();
                    }
                }
                else
                {
                    AreaPopupWindow.this.onAreaSelected(area, selected && area != null);
                }
            }
        });

        // 三级分类选择监听事件
        threeStageAdapter.setSelectListener(new HotelAreaChildAdapter.OnChildAreaSelectListener()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAreaSelected(FilterArea area, boolean selected, boolean hasKids, int position)
            {
                if (PatchProxy.proxy(new Object[]{area, new Byte(selected ? (byte) 1 : (byte) 0), new Byte(hasKids ? (byte) 1 : (byte) 0), new Integer(position)},
                        this, changeQuickRedirect, false, 9518, new Class[]{FilterArea.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                {
                    return;
                }
                // A third-stage pick always ends the selection. Stale flags under other parents
                // are cleared, then the item, or null when it was deselected, goes to the callback
                // and the window closes.
                clearChildSelections();
                AreaPopupWindow.this.onAreaSelected(area, selected && area != null);
            }
        });
    }

    public void refreshParents()
    {
        // Delegates to the parent adapter's resetSelection; the child and third columns are left
        // as they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9508, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        if (parentAdapter != null)
        {
            parentAdapter.resetSelection();
        }
    }

    private void onAreaSelected(FilterArea area, boolean selected)
    {
        if (PatchProxy.proxy(new Object[]{area, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9509, new Class[]{FilterArea.class, Boolean.TYPE}, Void.TYPE).isSupported)
        {
            return;
        }
        // The callback receives either the area or null. The window closes in both cases, so every
        // leaf or third-stage pick ends the popup.
        if (selected)
        {
            getCallback().onAreaSelected(area);
        }
        else
        {
            getCallback().onAreaSelected((FilterArea) null);
        }
        dismiss();
    }

    /**
     * Resets selected to 0 for children and third-stage items under every parent except the
     * selected one.
     */
    private void clearChildSelections()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9510, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // selectedParentIndex decides which parent is skipped. The parent items' own flags and
        // everything under the skipped parent stay untouched. Example: with three parents and
        // index 1, the children and third-stage items of parents 0 and 2 are set to 0.
        if (parentAreas != null && parentAreas.size() > 0)
        {
            for (int i = 0, size = parentAreas.size(); i < size; i++)
            {
                if (i != selectedParentIndex)
                {
                    List<FilterArea> childs = parentAreas.get(i).getChildAreas();
                    if (childs != null && childs.size() > 0)
                    {
                        for (int j = 0, cSize = childs.size(); j < cSize; j++)
                        {
                            FilterArea child = childs.get(j);
                            child.setSelected(0);
                            List<FilterArea> threeStages = childs.get(j).getChildAreas();
                            if (threeStages != null && threeStages.size() > 0)
                            {
                                for (int k = 0; k < threeStages.size(); k++)
                                {
                                    threeStages.get(k).setSelected(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing to load before showing, because the area lists come from the constructor's items and
     * are bound in createContentView.
     */
    @Override
    public void prepareData()
    {

    }
}

package com.zaaach.citypicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.R;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

/**
 * 在每个字母分组的第一个城市上方画出分组字母；热门、历史两行自带标题，不画。
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final List<City> data;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int sectionHeight;
    private final int textPadding;

    public SectionItemDecoration(Context context, List<City> data) {
        this.data = data;
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.cp_section_background));
        textPaint.setColor(ContextCompat.getColor(context, R.color.cp_section_text));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 该位置是否是一个字母分组的第一个城市
     */
    static boolean isSectionStart(List<City> data, int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return false;
        }
        City city = data.get(position);
        if (city == null || city instanceof HotCity || city instanceof HistoryCity) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        City previous = data.get(position - 1);
        return previous == null || !city.getSection().equals(previous.getSection());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isSectionStart(data, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - sectionHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String section = data.get(position).getSection();
            textPaint.getTextBounds(section, 0, section.length(), textBounds);
            c.drawText(section, left + textPadding, bottom - (sectionHeight - textBounds.height()) / 2f, textPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isSectionStart(data, position) ? sectionHeight : 0, 0, 0);
    }
}

/*
 * Shows the days of one month as a seven-column grid of numbered cells, with at most one cell
 * highlighted. At construction, setupViews sets the month to the current month and builds the
 * grid. updateDays refills the days list from month and selectedDay, and the adapter draws that
 * list after notifyDataSetChanged. Tapping a cell moves the highlight and reports the day number
 * to the listener. Any exception during setup or rebuilding is caught and ignored, so the grid
 * stays as it was.
 */
package com.dorronor.lovetest.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorronor.lovetest.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A calendar like View, only can display days in a month
 */
public final class MyCalendarView extends LinearLayout {

    /**
     * Passed to the adapter and refilled in place by updateDays. Index i holds day i + 1.
     */
    private final ArrayList<DayItem> days = new ArrayList<>();
    private DayAdapter adapter;
    private Function1<? super Integer, Unit> listener;
    /**
     * Day number to highlight, counting from 1. Zero or any value beyond the month's length means
     * no cell is highlighted.
     */
    private int selectedDay;
    /**
     * Month from 1 to 12. It is replaced by the current month during setup and later by setDate.
     */
    private int month = 1;

    public MyCalendarView(Context context) {
        super(context);
        setupViews(context);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);

            // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for
            // December.
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;

            // This runs before the adapter is created, which is why updateDays returns early when
            // adapter is null.
            updateDays();

            // add recyclerView
            RecyclerView recyclerView = new RecyclerView(context);
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            layoutParams.topMargin = DimenUtils.dpToPx(16);
            layoutParams.bottomMargin = DimenUtils.dpToPx(16);
            recyclerView.setLayoutParams(layoutParams);
            this.addView(recyclerView);

            // Seven columns lay the days out in rows of seven, with day 1 always in the first
            // column.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 7));

            // set adapter
            adapter = new DayAdapter(days);
            recyclerView.setAdapter(adapter);
            // Position i maps to day i + 1 because the list holds the days in order starting from
            // 1.
            adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) -> {
                // Clearing every flag first guarantees that at most one cell is selected after the
                // tap.
                for (DayItem item : days) {
                    item.setSelected(false);
                }

                days.get(i).setSelected(true);

                adapter.notifyDataSetChanged();

                if (listener != null) {
                    listener.invoke(days.get(i).getDay());
                }
            });
        } catch (Exception e) {
            //ignore
        }
    }

    private void updateDays() {
        try {
            int dayInMonthCount;

            // February always gets 29 days. Any month outside 1 to 12 falls through to the default
            // of 30.
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dayInMonthCount = 31;
                    break;

                case 2:
                    dayInMonthCount = 29;
                    break;

                default:
                    dayInMonthCount = 30;
                    break;
            }

            days.clear();

            for (int i = 0; i < dayInMonthCount; ) {
                // The pre-increment makes the first item day 1 and the last item dayInMonthCount;
                // for April that gives days 1 to 30.
                days.add(new DayItem(++i, false));
            }

            // Example: setDate(2, 30) builds 29 days and highlights none, because 30 is out of
            // range. setDate(2, 5) highlights index 4.
            if (selectedDay >= 1 && selectedDay <= dayInMonthCount) {
                days.get(selectedDay - 1).setSelected(true);
            }

            if (adapter == null) {
                return;
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Sets the month and the selection together, then rebuilds the grid. The month value is not
     * range-checked here.
     */
    public void setDate(int month, int selectedDay) {
        this.month = month;
        this.selectedDay = selectedDay;

        updateDays();
    }

    public void setOnItemClickListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Binds each cell from one item layout and styles it according to the item's selected flag.
     */
    private static final class DayAdapter extends BaseQuickAdapter<DayItem, BaseViewHolder> {

        public DayAdapter(ArrayList<DayItem> data) {
            super(R.layout.item_day, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DayItem item) {
            TextView textView = holder.getView(R.id.dayTv);
            textView.setText(String.valueOf(item.getDay()));

            // Both branches set the text color and the background, so a reused cell never keeps an
            // earlier cell's style.
            if (item.isSelected()) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_bg_calendar_day_selected);
            } else {
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorCalendarDay));
                textView.setBackgroundResource(R.drawable.shape_bg_calendar_day);
            }
        }
    }

    /**
     * The day number is fixed once created; only the selected flag changes.
     */
    private static final class DayItem {
        private final int day;
        private boolean selected;

        public DayItem(int day, boolean selected) {
            this.day = day;
            this.selected = selected;
        }

        public int getDay() {
            return day;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

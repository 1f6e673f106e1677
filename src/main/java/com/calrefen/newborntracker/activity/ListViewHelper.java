/*
 * Measures every row the adapter produces and sets the ListView's height to their sum plus the
 * dividers between them.
 */
package com.calrefen.newborntracker.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView to the full height of its rows, so it can sit inside a ScrollView.
 */
public class ListViewHelper {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // The width passes the list's current width but with UNSPECIFIED mode, so rows report
        // their natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build each row anew instead of reusing one.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: for example 3 rows of 100 px with 2 px dividers give 300
        // + 2 × 2 = 304. An empty list gets 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}

// Stand-in for BottomBar (com.roughike:bottom-bar 2.x): BottomBar.
// A horizontal LinearLayout whose child views are the tabs, in order; each child's id is its tab id.
// Children share the width evenly.
package com.roughike.bottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private static final String STATE_CURRENT_SELECTED_TAB = "STATE_CURRENT_SELECTED_TAB";
    private static final String STATE_SUPER = "STATE_SUPER";

    private float inActiveTabAlpha = 0.6f;
    private int currentTabPosition;
    private boolean ignoreTabReselectionListener;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View tab) {
            int position = indexOfChild(tab);
            if (position >= 0) {
                selectTabAtPosition(position);
            }
        }
    };

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each added child becomes an equal-width tab and loses any click listener it had, whereas the
     * real library builds its tabs from a tab XML resource.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = 0;
        params.weight = 1f;
        child.setClickable(true);
        child.setOnClickListener(tabClickListener);
        updateTabs();
    }

    public void setInActiveTabAlpha(float alpha) {
        inActiveTabAlpha = alpha;
        updateTabs();
    }

    public void selectTabAtPosition(int position) {
        if (position > getChildCount() - 1 || position < 0) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        int oldPosition = currentTabPosition;
        currentTabPosition = position;
        updateTabs();
        int newTabId = getChildAt(position).getId();
        if (position != oldPosition) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(newTabId);
            }
        } else if (onTabReselectListener != null && !ignoreTabReselectionListener) {
            onTabReselectListener.onTabReSelected(newTabId);
        }
    }

    /** Like the real library, reports the current tab at once when there are tabs. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getChildAt(currentTabPosition).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    /**
     * Only selection state and alpha change here, whereas the real library also animates tabs and
     * changes their colors.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentTabPosition);
            tab.setAlpha(i == currentTabPosition ? 1f : inActiveTabAlpha);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putInt(STATE_CURRENT_SELECTED_TAB, currentTabPosition);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            ignoreTabReselectionListener = true;
            selectTabAtPosition(bundle.getInt(STATE_CURRENT_SELECTED_TAB, currentTabPosition));
            ignoreTabReselectionListener = false;
            return;
        }
        super.onRestoreInstanceState(state);
    }
}

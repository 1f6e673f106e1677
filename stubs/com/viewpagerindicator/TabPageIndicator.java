// Stand-in for ViewPagerIndicator (com.viewpagerindicator:library 2.4.1): TabPageIndicator, on androidx ViewPager.
// A scrolling row of text tabs, one per page, titled by the adapter's getPageTitle. It follows the
// pager both ways: a tab click moves the pager; a page change selects (and scrolls to) its tab.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final CharSequence EMPTY_TITLE = "";

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private int selectedTabIndex;
    private Runnable tabSelector;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click only moves the pager, whereas the library also calls its tab-reselected
            // listener when the clicked tab was already selected.
            viewPager.setCurrentItem(tabLayout.indexOfChild(view));
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /** Rebuilds the tabs from the pager adapter's titles. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(title == null ? EMPTY_TITLE : title);
        }
        if (selectedTabIndex > count - 1) {
            selectedTabIndex = count - 1;
        }
        if (count > 0) {
            setCurrentItem(selectedTabIndex);
        }
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedTabIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            boolean isSelected = i == item;
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    /**
     * Padding, text colors and the selected background are fixed here, whereas the library styles
     * tabs from its vpiTabPageIndicatorStyle theme attribute and can add icons.
     */
    private void addTab(CharSequence text) {
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(pad, pad / 2, pad, pad / 2);
        tab.setFocusable(true);
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.BLACK, Color.GRAY}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x33000000));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        tab.setBackground(background);
        tab.setOnClickListener(tabClickListener);
        // Tabs keep their natural width, whereas the library's onMeasure caps each tab's width
        // relative to the indicator's width.
        tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void animateToTab(int position) {
        final View tabView = tabLayout.getChildAt(position);
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        tabSelector = new Runnable() {
            @Override
            public void run() {
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                tabSelector = null;
            }
        };
        post(tabSelector);
    }

    /**
     * The library forwards this and the other page callbacks to a listener given to
     * setOnPageChangeListener, which this stub does not have.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Integer resource ids and a styleable index table for RecyclerView attributes, grouped into
 * nested classes that only hold constants and cannot be instantiated. The styleable array and its
 * index constants go together: each index gives the slot of one attribute in the RecyclerView
 * array, so attributes read through those indexes depend on the array keeping the order it has
 * here.
 */
package androidx.recyclerview;

public final class R_2 {
    private R_2() {
    }

    public static final class attr {
        /**
         * The attr values are the same ids placed into styleable.RecyclerView below, so changing
         * one here also changes that array's entry.
         */
        public static final int fastScrollEnabled = 2130969090;
        public static final int fastScrollHorizontalThumbDrawable = 2130969091;
        public static final int fastScrollHorizontalTrackDrawable = 2130969092;
        public static final int fastScrollVerticalThumbDrawable = 2130969097;
        public static final int fastScrollVerticalTrackDrawable = 2130969098;
        public static final int layoutManager = 2130969227;
        public static final int reverseLayout = 2130969555;
        public static final int spanCount = 2130969629;
        public static final int stackFromEnd = 2130969640;
        /**
         * recyclerViewStyle is declared here but is not one of the entries of
         * styleable.RecyclerView.
         */
        public static final int recyclerViewStyle = 2130969550;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165598;
        public static final int fastscroll_margin = 2131165599;
        public static final int fastscroll_minimum_range = 2131165600;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165656;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165657;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165658;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131363360;

        private id() {
        }
    }

    public static final class styleable {
        /**
         * Order matters: each RecyclerView_* index below points into this array. For example,
         * RecyclerView_layoutManager = 8 picks the ninth entry, attr.layoutManager, and
         * RecyclerView_fastScrollEnabled = 3 picks the fourth.
         */
        public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993,
                attr.fastScrollEnabled, attr.fastScrollHorizontalThumbDrawable,
                attr.fastScrollHorizontalTrackDrawable, attr.fastScrollVerticalThumbDrawable,
                attr.fastScrollVerticalTrackDrawable, attr.layoutManager, attr.reverseLayout,
                attr.spanCount, attr.stackFromEnd};
        /**
         * Indexes 0, 1 and 2 cover the three literal entries at the start of the array;
         * orientation takes slot 0, ahead of clipToPadding at 1, even though it is declared after
         * them.
         */
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}

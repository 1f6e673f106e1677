package util;

import com.calrefen.newborntracker.R;

/**
 * Maps the bottom-bar tab ids to their positions, in the order of MainActivity.getFragment():
 * today, articles, videos, tools, settings.
 */
public class TabIndexMapper {

    private static final int[] TAB_IDS = {
            R.id.tab_today, R.id.tab_articles, R.id.tab_videos, R.id.tab_tools, R.id.tab_settings
    };

    /**
     * The tab id becomes its position as text ("0" to "4"); MainActivity calls it with reverse false.
     */
    public static String toPosition(int value, boolean reverse) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == value) {
                return String.valueOf(i);
            }
        }
        // An id not in TAB_IDS falls back to "0", the today tab. The reverse flag is never read.
        return "0";
    }
}

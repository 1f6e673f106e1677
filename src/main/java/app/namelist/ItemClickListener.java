package app.namelist;

import android.view.View;

/**
 * Click callback for name rows and cards; position is whatever the caller passes on (a layout
 * position from the holders, a name id from the adapters).
 */
public interface ItemClickListener {
    /**
     * Check which caller fired before treating position as a list index.
     */
    void onItemClick(View view, int position);
}

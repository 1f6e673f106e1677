// Stand-in for BottomBar (com.roughike:bottom-bar): OnTabReselectListener.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}

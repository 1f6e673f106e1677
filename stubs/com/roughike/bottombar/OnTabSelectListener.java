// Stand-in for BottomBar (com.roughike:bottom-bar): OnTabSelectListener.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}

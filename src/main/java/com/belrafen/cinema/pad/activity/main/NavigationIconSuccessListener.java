/*
 * Once icons load, switches to the pending tab's fragment and highlights it when pendingTabIndex
 * is in 1 to size-1. Otherwise, including for index 0, it only highlights the first tab.
 */
package com.belrafen.cinema.pad.activity.main;

class NavigationIconSuccessListener implements NavigationIconManager.GetIconSuccessListener {
        final MainActivity activity;
        NavigationIconSuccessListener(MainActivity a) { this.activity = a; }
        @Override
        public void success() {
            if (activity.pendingTabIndex > 0 && activity.pendingTabIndex < activity.fragments.size()) {
                activity.switchFragment(activity.fragments.get(activity.pendingTabIndex));
                activity.updateBottomTab(activity.pendingTabIndex);
            } else {
                activity.updateBottomTab(0);
            }
        }
    }

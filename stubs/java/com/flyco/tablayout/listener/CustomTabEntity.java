// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any reachable registry): only the members this app calls.
package com.flyco.tablayout.listener;

/** One tab: its title and its icons (drawable ids) for the selected and unselected state. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

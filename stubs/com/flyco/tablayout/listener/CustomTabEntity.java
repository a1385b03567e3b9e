package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its selected / unselected icons (0 = no icon). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Replaces FlycoTabLayout's CustomTabEntity (not served): what one tab of CommonTabLayout shows.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

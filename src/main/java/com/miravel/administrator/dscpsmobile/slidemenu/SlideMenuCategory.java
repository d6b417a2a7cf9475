/*
 * Wraps a single title string for a slide-menu category, set once by the constructor.
 */
package com.miravel.administrator.dscpsmobile.slidemenu;

public class SlideMenuCategory {

    //category title
    String mTitle;


    public SlideMenuCategory(String title){
        mTitle = title;
    }
}

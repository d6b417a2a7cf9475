package com.miravel.administrator.dscpsmobile.ui.adapter;

/**
 * 标签页: a tab of a tabbed screen, its code and its title.
 */
public class TabFuncModule {

    private final String code;

    private final String title;

    public TabFuncModule(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}

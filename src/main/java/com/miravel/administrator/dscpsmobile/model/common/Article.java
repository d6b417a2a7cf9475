package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 学车秘籍文章: a title and the page that shows it.
 */
public class Article {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

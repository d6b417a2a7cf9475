package com.miravel.widget.slidepager;

import android.view.View;

/**
 * Supplies the pages of a ScanView. Pages are numbered from 1 to getCount().
 */
public abstract class PageAdapter {

    /**
     * A new, unbound page view.
     */
    public abstract View getView();

    /**
     * Binds page number position to the view v; a number outside 1..getCount() leaves it as it is.
     */
    public abstract void addContent(View v, int position);

    public abstract int getCount();

    /**
     * Tells the adapter which page is shown now.
     */
    public abstract void setPageNumber(int pageNumber);
}

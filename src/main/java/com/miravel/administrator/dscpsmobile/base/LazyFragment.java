/*
 * Defers a subclass's data load until the fragment is both visible and prepared, and runs it once
 * per visible period. Visibility comes from setUserVisibleHint, and preparation comes from the
 * subclass calling loadForMultiPage or loadForSinglePage.
 */
package com.miravel.administrator.dscpsmobile.base;

public abstract class LazyFragment extends BaseFragment {
    protected boolean isVisible;
    protected boolean isPrepared;


    protected boolean loaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            // Hiding the fragment clears both flags, so the next load waits until a load call
            // marks it prepared again.
            if (!isAdded() || !isDetached()) {
                    loaded = false;
                    isPrepared = false;

            }

            onInvisible();
        }
    }

    protected void onVisible() {
        if (!loaded && isPrepared) {
            lazyLoadData();
            loaded = true;
        }
    }

    protected abstract void lazyLoadData();

    protected void onInvisible() {

    }

    protected void loadForMultiPage() {
        isPrepared = true;
        if (!loaded && isVisible) {
            lazyLoadData();
            loaded = true;
        }
    }

    /**
     * Ignores visibility and loads on the first call after loaded was cleared.
     */
    protected void loadForSinglePage() {
        isPrepared = true;
        if (!loaded) {
            lazyLoadData();
            loaded = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

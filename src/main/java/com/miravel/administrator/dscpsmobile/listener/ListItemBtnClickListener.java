/*
 * Callback fired when a button inside a list row is clicked.
 */
package com.miravel.administrator.dscpsmobile.listener;

import android.view.View;
import android.view.ViewGroup;

//按钮点击监听
public interface ListItemBtnClickListener {
    public void onItemBtnClick(int btnId, View v, ViewGroup parent);
}

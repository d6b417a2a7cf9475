/*
 * Callback that receives the tapped position and its SettingDataItem.
 */
package com.miravel.widget.popwindow;

import com.miravel.administrator.dscpsmobile.model.SettingDataItem;

public interface PopItemClickListener {
    public void onItemClick(int position, SettingDataItem item);
}

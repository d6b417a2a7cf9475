/*
 * Shows a list of SettingDataItem entries in a popup and reports the one the user taps. The
 * constructor inflates the paymode_pop layout and binds the given items through a
 * PayModeListAdapter. It also sets the popup to close on the cancel button, on a release above the
 * pop_layout view, and on any item tap. Item taps go through onItemClick, which passes the
 * position and item to the optional PopItemClickListener and then dismisses the popup.
 */
package com.miravel.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.ui.adapter.PayModeListAdapter;
import com.xinty.dscps.client.R;

import java.util.List;

public class BottomPopupWindow extends PopupWindow implements OnItemClickListener {

    private ListView listView;
    private Button btnCancel;
    private View mMenuView;
    private PopItemClickListener listItemClickListener;
    private List<SettingDataItem> dataItems;

    /**
     * itemClickListener may be null. In that case an item tap only closes the popup.
     */
    public BottomPopupWindow(Activity context, List<SettingDataItem> mItems, PopItemClickListener itemClickListener) {
        super(context);
        listItemClickListener = itemClickListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.paymode_pop, null);
        listView = (ListView) mMenuView.findViewById(R.id.pull_refresh_list);
        listView.setOnItemClickListener(this);
        btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        this.dataItems = mItems;
        PayModeListAdapter adapter = new PayModeListAdapter(context,
                mItems);
        listView.setAdapter(adapter);
        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, including the back key, while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of pop_layout marks where the visible panel starts inside the
                // content view. A release above it counts as a tap on the empty area: with that
                // top at 120, a release at y 40 closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture from its ACTION_DOWN onward. That is what lets
                // the ACTION_UP of the same gesture reach this listener.
                return true;
            }
        });
    }


    /**
     * <p>
     * Description: 处理物品项点击事件
     * </p>
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        /**
         * 点击某个物品后，整个menuWindow消失
         */
        SettingDataItem item = (SettingDataItem) parent.getAdapter().getItem(position);
        // The popup is dismissed in both branches. When a listener is set, it is called first, so
        // the callback runs before the window closes.
        if (listItemClickListener != null) {
            listItemClickListener.onItemClick(position, item);
            dismiss();
        } else {
            dismiss();
        }

    }

}

/*
 * Shows SettingDataItem entries as a grid in a popup and reports the tapped one. The constructor
 * inflates wrap_pop_window and binds the items through a PopItemListAdapter. It also closes the
 * popup on a release above the pop_layout view and on any grid tap. onItemClick passes the
 * position and item to the optional PopItemClickListener, then dismisses the popup whether or not
 * a listener is set.
 */
package com.miravel.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.ui.adapter.PopItemListAdapter;
import com.xinty.dscps.client.R;

import java.util.List;

public class WrapPopupWindow extends PopupWindow implements
		OnItemClickListener  {

	private GridView listView;
	private Button btnCancel;
	private View mMenuView;
	private PopItemClickListener listItemClickListener;
	private List<SettingDataItem> dataItems;

	/**
	 * itemClickListener may be null. A grid tap then only closes the popup.
	 */
	public WrapPopupWindow(Activity context, List<SettingDataItem> mItems, PopItemClickListener itemClickListener) {
		super((Activity) context);
		listItemClickListener = itemClickListener;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.wrap_pop_window, null);
		listView = (GridView) mMenuView.findViewById(R.id.pull_refresh_list);
		listView.setOnItemClickListener(this);
		this.dataItems = mItems;
		PopItemListAdapter adapter = new PopItemListAdapter(context, mItems);
		listView.setAdapter(adapter);
		this.setContentView(mMenuView);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.font_color_white_gray_sub));
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

				// The top edge of pop_layout marks where the visible panel starts. A release above
				// it, for example at y 50 when that top is 180, closes the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true claims the gesture from its ACTION_DOWN onward, so the ACTION_UP
				// of the same touch reaches this listener.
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
		// The listener, when set, is called before the popup closes. The dismiss below runs in
		// every case.
		if(listItemClickListener!=null){
	        listItemClickListener.onItemClick(position, item);
	    }
		dismiss();
	}

}

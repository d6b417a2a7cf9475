/*
 * Shows a list of setting items whose rows can be checked, either as independent checkboxes or as
 * a single-choice radio group. The "page" argument picks the cached SettingData to show.
 * "view_type" and "canCheck" choose the row layout in the adapter and whether clicks change
 * anything. Each click writes a status (1 for checked, 0 for unchecked) into the adapter and then
 * redraws it. onCheckAll and unCheckAll are public so a host can set every row's status at once.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.SettingData;
import com.miravel.administrator.dscpsmobile.model.SettingDataHelper;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.ui.adapter.CbxSettingItemAdapter;
import com.miravel.util.StringUtils;

import java.util.List;

public class SettingCbxListFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.setting_list)
    protected ListView settingListView;

    private List<SettingDataItem> settingItems;
    private CbxSettingItemAdapter adapter;
    /**
     * Row style from the "view_type" argument. onItemClick only acts on "checkbox" and "radio", so
     * with the default "multiple" a click only redraws the list.
     */
    private String viewType = null;
    private boolean canCheck = true;

    public static SettingCbxListFragment newInstance() {
        return new SettingCbxListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_cbx_list_fragment, container, false);

        ButterKnife.bind(this, root);

        // 获取参数.
        Bundle args = getArguments();
        // getArguments must not be null here; a fragment created through newInstance has to be
        // given arguments before it is shown.
        String page = args.getString("page");
        viewType = args.getString("view_type", "multiple");
        canCheck = args.getBoolean("canCheck", true);

        if (StringUtils.isBlank(page)) {
            // finish() does not stop this method, so the list is still built. In that case a
            // missing cache entry leaves settingItems null when it is passed to the adapter.
            getActivity().finish();
        }

        SettingData settingData = SettingDataHelper.getCacheSettingData(page);

        if (settingData != null) {
            settingItems = settingData.getItems();
        }

        // 多选、单选，两种布局.
        adapter = new CbxSettingItemAdapter(settingItems, getActivity().getApplicationContext(), viewType, canCheck);

        // 设置监听器
        settingListView.setOnItemClickListener(this);
        settingListView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When canCheck is false, clicks change no status and do not redraw the list.
        if (canCheck) {
            if (viewType.equals("checkbox")) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
                onCheckClick(position, checkBox);
            } else if (viewType.equals("radio")) {
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.radio);
                onRadioClick(position, radioButton);
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void onCheckClick(int position, CheckBox checkBox) {
        // The click flips the row's own CheckBox first, and its new state is then copied into the
        // adapter. This keeps the stored status in step with what the user sees.
        checkBox.toggle();

        if (checkBox.isChecked()) {
            // 记录选中状态.
            adapter.setPlaceClickStatus(position, 1);
        } else {
            adapter.setPlaceClickStatus(position, 0);
        }
    }

    public void onCheckAll() {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setPlaceClickStatus(i, 1);
        }

        adapter.notifyDataSetChanged();
    }

    public void unCheckAll() {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setPlaceClickStatus(i, 0);
        }

        adapter.notifyDataSetChanged();
    }

    private void onRadioClick(int position, RadioButton radioButton) {
        // 点击一项，其他的不选中
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i != position) {
                adapter.setPlaceClickStatus(i, 0);
            }
        }

        // RadioButton.toggle only turns a button on, so the clicked row always ends up checked.
        // Clicking it again does not clear the selection.
        radioButton.toggle();

        if (radioButton.isChecked()) {
            adapter.setPlaceClickStatus(position, 1);
        } else {
            adapter.setPlaceClickStatus(position, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }

        return true;
    }
}

/*
 * Shows one pickable list built from the entries under the response's "schools" and "coachs" keys,
 * and hands the chosen entry back to the calling activity as a result. onCreateView binds the
 * views, hides the content and attaches an adapter over an empty list. lazyLoadData later runs
 * loadData, whose callback refills that same list through convertSchoolData and switches the
 * content and tip views. A tap goes through onItemClick, which clears every mark before marking
 * the tapped row, and the submit button reads the first checked item through getSelectedItem
 * before finishing the activity.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.CbxSettingItemAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.widget.SimulateListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问题反馈申请反馈对象
 */
public class ComplaintObjectFragmentNew extends LazyFragment implements SimulateListView.OnItemClickListener {

    /**
     * Wrapper around the list; it stays INVISIBLE until a response has been parsed successfully.
     */
    @BindView(R.id.content)
    protected View vContent;

    /**
     * Shown on every failure path and on an empty result; it is hidden only after a parse that
     * yields items.
     */
    @BindView(R.id.load_tip_content)
    protected View vTipContent;


    /**
     * Set to "1" by getSelectedItem when a checked item is found; otherwise it keeps its earlier
     * value, which is null at first.
     */
    private String objectType;
    /**
     * Refilled in place by convertSchoolData rather than replaced, so the reference given to the
     * adapter in onCreateView stays the one that gets refilled.
     */
    private List<SettingDataItem> dataItems;

    /**
     * Chooses the branch in onItemClick and is passed to the adapter; no shown code reassigns it,
     * so the radio branch is the one that runs.
     */
    private String viewType = "radio"; // checkbox与radio

    private CbxSettingItemAdapter dataAdapter;
    @BindView(R.id.lv_school_list)
    protected SimulateListView listView;

    public static ComplaintObjectFragmentNew newInstance(int position) {
        ComplaintObjectFragmentNew fragment = new ComplaintObjectFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complain_object_new, container, false);
        ButterKnife.bind(this, view);
        vContent.setVisibility(View.INVISIBLE);

        dataItems = new ArrayList<>();
        // The adapter is built over the still-empty list, so the list view can be bound before any
        // data arrives.
        dataAdapter = new CbxSettingItemAdapter(dataItems, getActivity(), viewType, true);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(this);



        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadForSinglePage();

    }

    @Override
    protected void lazyLoadData() {
        // Defers loadData by 200 ms through a Handler bound to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 200);

    }

    /**
     * Posts an empty parameter map. Only response code 100 with an isSuccess() parse result
     * refills the list; any other code, an unsuccessful result, a parse exception or onError
     * leaves the tip view visible.
     */
    public void loadData(boolean showIndicator) {

        BaseMapParameter postParam = new BaseMapParameter();
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/business/getStudentSchoolAndCoachList"), postParam)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult response, Call call, Response response2) {
                        if (response.getResponseCode() == 100) {

                            try {
                                // An exception from parsing or from convertSchoolData falls to the
                                // catch below, which shows the tip view.
                                SingleObjResponse<ResponseMap> emptySingleObjResponse = ResponseParser.parseSingleObj(response.getContent(), ResponseMap.class);
                                if (emptySingleObjResponse.isSuccess()) {

                                    ResponseMap responseMap = emptySingleObjResponse.getData();
                                    convertSchoolData(responseMap);

                                    // Content is revealed and the tip hidden before the emptiness
                                    // check, so an empty result ends with both the content wrapper
                                    // and the tip visible.
                                    vContent.setVisibility(View.VISIBLE);
                                    vTipContent.setVisibility(View.GONE);
                                    if (dataItems.size() == 0) {
                                        vTipContent.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    dataAdapter.notifyDataSetChanged();

                                } else {
                                    vTipContent.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                vTipContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vTipContent.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        vTipContent.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Clears the list, then appends each non-null school entry followed by each non-null coach
     * entry, so schools come first. For example, two schools and one coach give positions 0 and 1
     * to the schools and 2 to the coach. Each item is built from the entry's id and its schoolName
     * or coachName, with "" for a missing key. A null parsed list adds nothing because of the loop
     * guard.
     */
    private void convertSchoolData(ResponseMap responseMap) {

        dataItems.clear();
        //解析schools
        List<ResponseMap> schoolList = JSON.parseArray(responseMap.getString("schools", ""), ResponseMap.class);
        for (int i = 0; schoolList != null && i < schoolList.size(); i++) {
            ResponseMap map = schoolList.get(i);
            if (map == null) {
                continue;
            }
            SettingDataItem settingDataItem = new SettingDataItem(map.getString("id", ""), map.getString("schoolName", ""));
            dataItems.add(settingDataItem);
        }

        //解析coachs
        List<ResponseMap> coachList = JSON.parseArray(responseMap.getString("coachs", ""), ResponseMap.class);
        for (int i = 0; coachList != null && i < coachList.size(); i++) {
            ResponseMap map = coachList.get(i);
            if (map == null) {
                continue;
            }
            SettingDataItem settingDataItem = new SettingDataItem(map.getString("id", ""), map.getString("coachName", ""));
            dataItems.add(settingDataItem);
        }
    }

    /**
     * Finishes with RESULT_OK even when nothing is checked; the result intent then carries no
     * extras. getSelectedItem has to run before objectType is read, because it is the call that
     * sets the field.
     */
    @OnClick(R.id.btn_submit)
    void onBtnOkClick(View view) {
        SettingDataItem selectedItem = getSelectedItem();
        Intent intent = new Intent();
        if (selectedItem != null) {
            intent.putExtra("objectId", selectedItem.getCode());
            intent.putExtra("objectName", selectedItem.getTitle());
            intent.putExtra("objectType", objectType);
        }

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Flips the row's check box and writes its new state into the adapter as status 1 or 0,
     * without refreshing the list.
     */
    private void onCheckClick(int listViewId, int position, CheckBox vCheck) {

        vCheck.toggle();
        if (vCheck.isChecked()) {
            dataAdapter.setPlaceClickStatus(position, 1);
        } else {
            dataAdapter.setPlaceClickStatus(position, 0);
        }
    }

    /**
     * Marks every adapter position with status 1, then refreshes the list once after the loop.
     */
    public void onCheckAll(int listViewId) {
        CbxSettingItemAdapter sexAdapter = dataAdapter;
        for (int i = 0; i < sexAdapter.getCount(); i++) {
            sexAdapter.setPlaceClickStatus(i, 1);
        }
        sexAdapter.notifyDataSetChanged();

    }

    /**
     * Sets every position to status 0; onItemClick calls this before handling each tap.
     */
    public void unCheckAll(int listViewId) {
        CbxSettingItemAdapter sexAdapter = dataAdapter;
        for (int i = 0; i < sexAdapter.getCount(); i++) {
            sexAdapter.setPlaceClickStatus(i, 0);
        }
        sexAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every other position, then flips the tapped radio view and stores its resulting
     * state, so at most one position ends with status 1. For example, a tap on position 2 sets
     * every other position to 0, and sets position 2 to 1 if the radio ends checked.
     */
    private void onRadioClick(int id, int position, RadioButton vRadio) {
        CbxSettingItemAdapter sexAdapter = dataAdapter;
        for (int i = 0; i < sexAdapter.getCount(); i++) {
            if (i != position) {
                sexAdapter.setPlaceClickStatus(i, 0);
            }
        }
        vRadio.toggle();
        if (vRadio.isChecked()) {
            sexAdapter.setPlaceClickStatus(position, 1);
        } else {
            sexAdapter.setPlaceClickStatus(position, 0);
        }
        sexAdapter.notifyDataSetChanged();
    }

    /**
     * Scans in list order and returns the first item whose isCheck() is true, setting objectType
     * to "1" as a side effect. It returns null for an empty list or when nothing is checked.
     */
    private SettingDataItem getSelectedItem() {

        SettingDataItem item = null;

        for (int i = 0; i < dataItems.size(); i++) {
            item = (SettingDataItem) dataItems.get(i);
            if (item.isCheck()) {
                objectType = "1";
                return item;
            }
        }

        return null;
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Because every mark is cleared first, even the checkbox branch would leave only the tapped
     * row marked. The row's widget is found by id and passed on together with the tapped position.
     */
    @Override
    public void onItemClick(SimulateListView parent, View view, int position, long id) {
        unCheckAll(listView.getId());
        if (viewType.equals("checkbox")) {
            CheckBox vCheck = (CheckBox) view.findViewById(R.id.check);
            onCheckClick(parent.getId(), position, vCheck);

        } else if (viewType.equals("radio")) {
            RadioButton vRadio = (RadioButton) view.findViewById(R.id.radio);
            onRadioClick(parent.getId(), position, vRadio);
        }
    }
}

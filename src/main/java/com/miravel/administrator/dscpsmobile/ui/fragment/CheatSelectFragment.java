/*
 * Shows five fixed guide topics as a list. Tapping one stores its 1-based position in
 * ArticleService.curCheatParentId and opens CheatListActivity with the topic title as the "cheat"
 * extra. onViewCreated rebuilds the list from mStrings each time the view is created and scrolls
 * the page back to the top. The back icon is wired through ButterKnife and finishes the host
 * activity.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.service.ArticleService;
import com.miravel.administrator.dscpsmobile.ui.CheatListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 考试宝典选择页面
 */
public class CheatSelectFragment extends ListFragment {
    /**
     * Root view from onCreateView; onViewCreated looks up the scroll view through it, so it must
     * be set first.
     */
    private View fragment = null;
    /**
     * Backing rows for the SimpleAdapter, each a map holding the topic text under the key "title".
     */
    private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    /**
     * Order matters: an entry's index plus one becomes the parent id stored on click.
     */
    private String[] mStrings = {"学车流程", "科目一切记集锦", "科目二通关攻略", "科目三无所畏惧", "新手上路须知"};

    public static CheatSelectFragment newInstance(){
        CheatSelectFragment fragment = new CheatSelectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = inflater.inflate(R.layout.activity_cheatselect, container, false);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ScrollView sv = ((ScrollView) fragment.findViewById(R.id.cheatSelect_sv));
        sv.smoothScrollTo(0, 0);
        // Cleared before refilling, because the field outlives the view; without this, recreating
        // the view would append the five titles again each time.
        data.clear();
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.activity_cheatselectitem
                , new String[]{"title"}//title 是 data 里 map 对应的键
                , new int[]{R.id.cheatSelectItem_title});//title 是listview每个子项的布局列id
        setListAdapter(adapter);
        for (String s : mStrings) {
            Map<String, Object> item = new HashMap<>();
            item.put("title", s);
            data.add(item);
        }
        adapter = new SimpleAdapter(getActivity(), data, R.layout.activity_cheatselectitem//这个布局是一个子项的布局文件名
                , new String[]{"title"}//title 是 data 里 map 对应的键
                , new int[]{R.id.cheatSelectItem_title});//title 是listview每个子项的布局列id
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position is 0-based, so tapping "科目二通关攻略" (index 2) stores 3 in the shared static field
        // before the activity starts.
        ArticleService.curCheatParentId=position+1;
        Intent intent=new Intent(getActivity(),CheatListActivity.class);//此处的CheatListActivity参数可以写个动态,可使用不同标题,具体看需求
        intent.putExtra("cheat",mStrings[position]);
        startActivity(intent);
    }

    /**
     * Attached to iv_back by the ButterKnife.bind call in onViewCreated.
     */
    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }
}

/*
 * Shows a two-level, fully expanded list of practice chapters for one subject, read from
 * DatabaseManager. generateData loads the top-level rows into ExamService.lv0Data, then for each
 * row sets ExamService.chapterParentID and reloads ExamService.lv1Data with that row's children,
 * which become its sub-items. Because both queries write shared static fields on ExamService, each
 * child query must follow its parent-id assignment, and those fields hold the last row's values
 * once the loop ends. The adapter built from the result is attached 50 ms after view creation and
 * then expanded.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.Level0Item;
import com.miravel.administrator.dscpsmobile.model.Level1Item;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.administrator.dscpsmobile.ui.adapter.ExpandableItemAdapter;

import java.util.ArrayList;

/**
 * 专项练习
 */

public class SpecialPracticeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private ExpandableItemAdapter adapter;
    /**
     * Read in onCreate and is 1 when the arguments hold no "subject" key; it filters the top-level
     * query and is passed to the adapter.
     */
    private int subject;
    private DatabaseManager mgr;

    public static SpecialPracticeFragment newInstance(int sectionNumber) {
        SpecialPracticeFragment fragment = new SpecialPracticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject = getArguments().getInt("subject", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_special_practice, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupRecyclerView();

        // mgr must be set before generateData, since both queries run through it.
        mgr = DatabaseManager.getInstance(getActivity());
        ArrayList<MultiItemEntity> data = generateData();
        adapter = new ExpandableItemAdapter(data, getActivity(), subject);
        // setAdapter and expandAll are deferred together by 50 ms, and expandAll runs right after
        // setAdapter so the list first appears with every chapter open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(adapter);
                adapter.expandAll();
            }
        }, 50);
    }

    private ArrayList<MultiItemEntity> generateData() {
        queryLv0();
        // Example: three top-level rows holding 4, 0 and 2 children give three entries carrying
        // six sub-items; a row whose child query fails still appears, just with no children.
        int lv0Count = ExamService.lv0Data.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            Level0Item lv0 = ExamService.lv0Data.get(i);
            ExamService.chapterParentID = lv0.m_id;
            queryLv1();
            int lv1Count = ExamService.lv1Data.size();
            for (int j = 0; j < lv1Count; j++) {
                Level1Item lv1 = (Level1Item) ExamService.lv1Data.get(j);
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void queryLv0 () {
        try {

            // Parent id "0" selects top-level rows for the current subject; on any exception
            // lv0Data becomes an empty list, so generateData returns nothing and the list stays
            // empty.
            ExamService.lv0Data = mgr.queryLevel0(String.valueOf(0), subject);

        } catch (Exception e){
            e.printStackTrace();
            ExamService.lv0Data = new ArrayList<>();
        }
    }

    private void queryLv1 () {
        try {

            // Uses whatever chapterParentID was last assigned; a failure leaves an empty child
            // list rather than the previous row's children.
            ExamService.lv1Data = mgr.queryLevel1(String.valueOf(ExamService.chapterParentID));

        } catch (Exception e){
            e.printStackTrace();
            ExamService.lv1Data = new ArrayList<>();
        }
    }

    @OnClick({R.id.iv_back})
    void onBackClick() {
        getActivity().finish();
    }
}

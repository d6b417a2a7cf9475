/*
 * Binds each target-school row to the fragment_change_school_target_item layout. It alternates the
 * row background by adapter position and fills the school name and ID through
 * TextViewUtils.setObjectText.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolTargetSchool;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class ChangeSchoolTargetSchoolAdapter extends BaseQuickAdapter<ChangeSchoolTargetSchool.DataBean.RowsBean, BaseViewHolder> {

    public ChangeSchoolTargetSchoolAdapter(List<ChangeSchoolTargetSchool.DataBean.RowsBean> data) {
        super(R.layout.fragment_change_school_target_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeSchoolTargetSchool.DataBean.RowsBean item) {
        LinearLayout ll_top = helper.getView(R.id.ll_top);
        TextView tv_school_name = helper.getView(R.id.tv_school_name);
        TextView tv_school_id = helper.getView(R.id.tv_school_id);

        // Even positions (0, 2, 4…) get the _02 drawable and odd positions (1, 3…) get _01. Both
        // branches set a background, so a recycled row never keeps the stripe from its earlier
        // position.
        if (helper.getAdapterPosition() % 2 == 0) {
            ll_top.setBackgroundResource(R.drawable.change_school_target_school_item_sele_02);
        } else {
            ll_top.setBackgroundResource(R.drawable.change_school_target_school_item_sele_01);
        }

        // Name and ID are passed as objects, so TextViewUtils decides how each value is turned
        // into text.
        TextViewUtils.setObjectText(tv_school_name, item.getSCHOOL_NAME());
        TextViewUtils.setObjectText(tv_school_id, item.getID());
    }
}

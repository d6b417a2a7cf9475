/*
 * Fills one fragment_bill_spend_item row per ResponseMap, with BaseQuickAdapter calling convert on
 * each row's map. Every field is read by key with an empty-string default, so a missing key leaves
 * its label blank. The spendItem value is turned into display text by LabelMapper.subjectLabels
 * before it is shown.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class BillSpendltemListAdapter extends BaseQuickAdapter<ResponseMap, BaseViewHolder> {

    public BillSpendltemListAdapter(List<ResponseMap> data) {
        super(R.layout.fragment_bill_spend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseMap item) {
        TextView tvSpendItem = helper.getView(R.id.tv_spend_item_value);
        TextView tvBeginTime = helper.getView(R.id.tv_begin_time_value);
        TextView tvEndTime = helper.getView(R.id.tv_end_time_value);
        TextView tvSpendCount = helper.getView(R.id.tv_spend_count_value);
        TextView tvValidTime = helper.getView(R.id.tv_valid_time_value);

        TextViewUtils.setObjectText(tvSpendItem, LabelMapper.subjectLabels(item.getString("spendItem", "")));
        TextViewUtils.setObjectText(tvBeginTime, item.getString("beginTime", ""));
        TextViewUtils.setObjectText(tvEndTime, item.getString("endTime", ""));
        // The amount gets a 元 suffix, so 120 shows 120元 and a missing spendCount still shows 元
        // alone.
        TextViewUtils.setObjectText(tvSpendCount, item.getString("spendCount", "") + "元");
        TextViewUtils.setObjectText(tvValidTime, item.getString("validTime", ""));
    }

    /**
     * Names the five row columns; convert looks up the same views through helper instead.
     */
    class BillSpendItemHolder {
        public TextView tvSpendItem;//消费项目
        public TextView tvBeginTime;//起始时间
        public TextView tvEndTime;//结束时间
        public TextView tvSpendCount;//已消费
        public TextView tvValidTime;//有效天数
    }

}

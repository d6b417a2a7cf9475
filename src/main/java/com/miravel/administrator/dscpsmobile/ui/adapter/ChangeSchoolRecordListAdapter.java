/*
 * Shows one change-school record in three parts: the application (time, source and target DsName,
 * overall status), the outgoing school's confirmation and the incoming school's confirmation.
 * convert writes the overall status in three successive blocks, and the last block that runs
 * decides it, so their order matters. The apply block sets it from whether both confirmations
 * exist, and the out block may override it. The in block, when shown, always ends it as gray 受理完毕.
 * Each confirmation section is hidden unless its bean exists with the expected confirm type.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolRecord;
import com.miravel.util.TextViewUtils;
import com.miravel.util.TimeUtils;

import java.util.List;

public class ChangeSchoolRecordListAdapter extends BaseQuickAdapter<ChangeSchoolRecord.DataBean, BaseViewHolder> {

    public ChangeSchoolRecordListAdapter(List<ChangeSchoolRecord.DataBean> data) {
        super(R.layout.fragment_change_school_rec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeSchoolRecord.DataBean item) {
        View applyContainer = helper.getView(R.id.v_apply_container);
        View outContainer = helper.getView(R.id.v_out_container);
        View inContainer = helper.getView(R.id.v_in_container);
        View outReasonContainer = helper.getView(R.id.v_out_reason_container);
        View inReasonContainer = helper.getView(R.id.v_in_reason_container);

        TextView taApplyStatus = (TextView) helper.getView(R.id.tv_apply_status);

        TextView tvApplyTime = (TextView) helper.getView(R.id.tv_apply_time);
        TextView tvDsFrom = (TextView) helper.getView(R.id.tv_ds_from);
        TextView tvDsTo = (TextView) helper.getView(R.id.tv_ds_to);

        TextView tvOutTime = (TextView) helper.getView(R.id.tv_out_time);
        TextView tvOutStatus = (TextView) helper.getView(R.id.tv_out_status);
        TextView tvOutReason = (TextView) helper.getView(R.id.tv_out_reason);

        TextView tvInTime = (TextView) helper.getView(R.id.tv_in_time);
        TextView tvInStatus = (TextView) helper.getView(R.id.tv_in_status);
        TextView tvInReason = (TextView) helper.getView(R.id.tv_in_reason);


        ChangeSchoolRecord.DataBean.ApplyBean applyBean = item.getApply();
        ChangeSchoolRecord.DataBean.OutConfirmBean outConfirmBean = item.getOutConfirm();
        ChangeSchoolRecord.DataBean.InConfirmBean inConfirmBean = item.getInConfirm();

        // With both confirmations present, the overall status starts as gray 受理完毕 (done),
        // otherwise red 受理中 (in progress). Without an application, every application field is
        // cleared so a recycled row shows no stale text.
        if (applyBean != null) {
            tvApplyTime.setText(TimeUtils.formatDay(applyBean.getApplyTime()));
            TextViewUtils.setText(tvDsFrom, applyBean.getSourceDsName());
            TextViewUtils.setText(tvDsTo, applyBean.getTargetDsName());

            if (outConfirmBean != null && inConfirmBean != null) {
                TextViewUtils.setText(taApplyStatus, "受理完毕");
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_gray_sub));
            } else {
                TextViewUtils.setText(taApplyStatus, "受理中");
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            }
        } else {
            tvApplyTime.setText("");
            tvDsFrom.setText("");
            tvDsTo.setText("");
            taApplyStatus.setText("");
        }

        // The reason row is hidden first and reopened only for a refusal with a non-empty opinion,
        // so a recycled row never shows an old reason.
        if (outConfirmBean != null && "out".equals(outConfirmBean.getConfirmType())) {
            outContainer.setVisibility(View.VISIBLE);
            outReasonContainer.setVisibility(View.GONE);
            // Approval sets the overall status back to red 受理中, even if the apply block set 受理完毕.
            // For example, apply present, out agree and in absent ends as red 受理中.
            if ("agree".equals(outConfirmBean.getConfirmResult())) {
                tvOutStatus.setText("申请通过");
                tvOutStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));

                TextViewUtils.setText(taApplyStatus, "受理中");
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            } else if ("disagree".equals(outConfirmBean.getConfirmResult())) {
                if (!TextUtils.isEmpty(outConfirmBean.getConfirmOpnion())) {
                    outReasonContainer.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tvOutReason, outConfirmBean.getConfirmOpnion());
                } else {
                    outReasonContainer.setVisibility(View.GONE);
                }
                tvOutStatus.setText("申请拒绝");
                tvOutStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));

                TextViewUtils.setText(taApplyStatus, "受理完毕");
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            }
            // The confirm time is shown whatever the result.
            tvOutTime.setText(TimeUtils.formatDay(outConfirmBean.getConfirmTime()));
        } else {
            // Hidden when there is no outgoing confirmation or its type is not out.
            outContainer.setVisibility(View.GONE);
        }

        // Same layout as the out section, with the reason handling repeated for the incoming side.
        if (inConfirmBean != null && "in".equals(inConfirmBean.getConfirmType()) ) {
            inContainer.setVisibility(View.VISIBLE);
            inReasonContainer.setVisibility(View.GONE);
            if ("agree".equals(inConfirmBean.getConfirmResult())) {
                tvInStatus.setText("申请通过");
                tvInStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
                TextViewUtils.setText(taApplyStatus, "受理完毕");
                // Approval on the incoming side also recolours the out status to the main colour,
                // replacing the green set above.
                tvOutStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
            } else if ("disagree".equals(inConfirmBean.getConfirmResult())) {
                if (!TextUtils.isEmpty(inConfirmBean.getConfirmOpnion())) {
                    inReasonContainer.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tvInReason, inConfirmBean.getConfirmOpnion());
                } else {
                    inReasonContainer.setVisibility(View.GONE);
                }

                tvInStatus.setText("申请拒绝");
                tvInStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
                TextViewUtils.setText(taApplyStatus, "受理完毕");
                taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            }

            // These lines run for every result, so whenever the in section is shown the overall
            // status ends as gray 受理完毕. The colours set in the branches above do not remain.
            tvInTime.setText(TimeUtils.formatDay(inConfirmBean.getConfirmTime()));
            TextViewUtils.setText(taApplyStatus, "受理完毕");
            taApplyStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_gray_sub));
        } else {
            inContainer.setVisibility(View.GONE);
        }
    }
}

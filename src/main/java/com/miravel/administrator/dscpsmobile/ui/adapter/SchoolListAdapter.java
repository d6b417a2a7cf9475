package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.TextViewUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Each row is a map keyed by upper-case field names such as SHORTEN_NAME and AVG.
 */
public class SchoolListAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder>{
    public SchoolListAdapter(Context context, List<Map<String, Object>> data) {
        super(R.layout.fragment_school_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        TextView tvDsName = holder.getView(R.id.tv_ds_name); //驾校名
        TextView tvAddr = holder.getView(R.id.tv_school_addr); //联系地址
        TextView tvGrade = holder.getView(R.id.tb_grade); //驾校评分
        TextView tvAmount = holder.getView(R.id.tv_amount); //学员数
        TextViewUtils.setObjectText(tvDsName,item.get("SHORTEN_NAME"));
        String contactAddr = TextViewUtils.trimToString(item.get("SCHOOL_ADDRESS"));
        // An empty address shows a placeholder, so a recycled row never keeps the previous
        // school's address.
        if(TextUtils.isEmpty(contactAddr)){
            TextViewUtils.setObjectText(tvAddr,"地址暂无");
        }else{
            TextViewUtils.setObjectText(tvAddr,contactAddr);
        }
        Object schoolGrade = item.get("AVG");
        // AVG may be a number or a string. Either is parsed and shown with one decimal, e.g.
        // "4.25" gives "4.2分" or "4.3分" depending on rounding. A missing value shows "0分". A value
        // that does not parse also shows "0分".
        if(schoolGrade!=null&&!TextUtils.isEmpty(schoolGrade.toString()))
        {
            try{
                Float score = Float.parseFloat(schoolGrade.toString());
                String scoreDesc = new DecimalFormat("0.0").format(score)+"分";
                tvGrade.setText(scoreDesc);
            }catch (Exception e)
            {
                e.printStackTrace();
                tvGrade.setText("0分");
            }
        }else{
            tvGrade.setText("0分");
        }
        //学员数
        Object studentAmount = item.get("STUDENT_AMOUNT");
        // With no STUDENT_AMOUNT the count view is cleared.
        if(null != studentAmount){
            tvAmount.setText(studentAmount+"学员");
        }else{
            tvAmount.setText("");
        }
    }
}

/*
 * Shows one course product per row: its name, a row of payment-mode chips built from a
 * comma-separated code list, the vehicle type with subject labels, the price, and optionally the
 * school name. The type passed to the constructor decides for all rows whether that name is shown.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;

import java.util.List;
import java.util.Map;

public class SchoolProductAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder>{
    /**
     * Compared with "0" in convert: "0" hides the school name, and any other value shows it.
     */
    private String type = "";

    public SchoolProductAdapter(final Context context, List<Map<String, Object>> data, String type) {
        super(R.layout.fragment_school_product_list_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        TextView tvProductName = holder.getView(R.id.tv_product_name);
        ViewGroup vPayTypeContainer = holder.getView(R.id.v_pay_type_container);
        TextView tvDesc = holder.getView(R.id.tv_course_desc);
        TextView tvCharge = holder.getView(R.id.tv_course_charge);
        TextView dsNameTv = holder.getView(R.id.tv_ds_name);
        TextViewUtils.setObjectText(tvProductName, item.get("productName"));
        String paytypeStr = item.get("paymentMode")==null?"":item.get("paymentMode").toString();
        // An absent paymentMode becomes "", and splitting "" yields one empty element, so one chip
        // is still added for it.
        String[] paytypeArray =  paytypeStr.split(",");
        // Holder views are recycled, so chips from the previous item are removed before new ones
        // are added; without this, chips would pile up.
        vPayTypeContainer.removeAllViews();
        for(int i=0;i<paytypeArray.length;i++){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int)mContext.getResources().getDimension(R.dimen.pay_mode_item_height));
            TextView btX;
            // The first chip uses paymode_item_first with no margin, and each later one uses
            // paymode_item with a 10 px left gap. For example, "0,2" gives two chips, with the
            // second one offset.
            if(i==0)
            {
                // Inflated without a parent, so the XML root's layout params are dropped; the
                // params built above supply the width and the dimen-based height instead.
                btX = (TextView) LayoutInflater.from(mContext).inflate(R.layout.paymode_item_first, null);
            }else{
                param.setMargins(10, 0, 0, 0);
                btX = (TextView)LayoutInflater.from(mContext).inflate(R.layout.paymode_item, null);
            }
            String tType =  paytypeArray[i];
            btX.setText(LabelMapper.paymentTypeLabel(tType));
            Log.e("test","height:"+btX.getHeight());
            // Codes "0" to "3" each pick their own background; any other code keeps the background
            // from the inflated layout.
            if(tType.equals("0")){
                btX.setBackgroundResource(R.drawable.rectangle_solid_red_little_radius);
            }else if(tType.equals("1")){
                btX.setBackgroundResource(R.drawable.rectangle_solid_red_extra_sub_little_radius);
            }else if(tType.equals("2")){
                btX.setBackgroundResource(R.drawable.rectangle_solid_blue_little_radius);
            }else if(tType.equals("3")){
                btX.setBackgroundResource(R.drawable.rectangle_solid_blue_sub_little_radius);
            }
            btX.setLayoutParams(param);
            vPayTypeContainer.addView(btX);
        }
        String typeStr = item.get("productTypes") == null?"":item.get("productTypes").toString();
        String subStr = LabelMapper.subjectLabels(typeStr);
        TextViewUtils.setObjectText(tvDesc,item.get("vehicleType")+"  "+subStr);
        TextViewUtils.setObjectText(tvCharge,"￥"+item.get("productCount"));

        if(type.equals("0")) {
            dsNameTv.setVisibility(View.GONE);
        }else{
            dsNameTv.setVisibility(View.VISIBLE);
            TextViewUtils.setObjectText(dsNameTv, item.get("dsName"));
        }
    }
}

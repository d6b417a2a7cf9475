/*
 * Fills one fragment_change_school_balance_item row per ResponseMap with product name, paid
 * amount, product count and balance. Missing keys default to an empty string or zero, and amounts
 * carry a trailing ￥.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class ChangeSchoolBalanceListAdapter extends BaseQuickAdapter<ResponseMap, BaseViewHolder> {

    public ChangeSchoolBalanceListAdapter(List<ResponseMap> data) {
        super(R.layout.fragment_change_school_balance_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseMap item) {
        TextView tvProductName = (TextView) helper.getView(R.id.tv_product_name);
        TextView tvPayMoney = (TextView) helper.getView(R.id.tv_pay_money);
        TextView tvProductCount = (TextView) helper.getView(R.id.tv_product_count);
        TextView tvBalance = (TextView) helper.getView(R.id.tv_balance);
        TextView tvBalanceMoney = (TextView) helper.getView(R.id.tv_balance_money);

        TextViewUtils.setText(tvProductName, item.getString("productName", ""));
        // A missing payMoney leaves only ￥ in the label.
        TextViewUtils.setText(tvPayMoney, item.getString("payMoney", "") + "￥");
        TextViewUtils.setText(tvProductCount, item.getString("productCount", "") + "￥");
        // A missing balance reads as 0 and is labelled 余额：. A negative value switches the label to
        // 欠费： and is shown unsigned, so -15.5 gives 欠费： and 15.5￥.
        float balance = item.getFloat("balance", 0);
        if (balance >= 0) {
            tvBalance.setText("余额：");
        } else {
            tvBalance.setText("欠费：");
        }
        TextViewUtils.setText(tvBalanceMoney, Math.abs(balance) + "￥");
    }
}

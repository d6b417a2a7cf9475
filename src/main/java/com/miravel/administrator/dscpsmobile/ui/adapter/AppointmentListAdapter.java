/*
 * Binds each AppointmentListAdapterData to one row of the fragment_bill_list_item layout.
 * BaseQuickAdapter inflates the row and calls convert with the matching item, and convert fills
 * every label from that item alone. Product types go through LabelMapper.subjectLabels and amounts
 * get the ￥ sign in front. The balance is split into a label chosen by its sign and its absolute
 * value. The caller fills the nested data class before handing the list to the constructor.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class AppointmentListAdapter extends BaseQuickAdapter<AppointmentListAdapter.AppointmentListAdapterData, BaseViewHolder>{

    public AppointmentListAdapter(List<AppointmentListAdapterData> data) {
        // The base adapter keeps this list as its data and inflates this row layout for each
        // position.
        super(R.layout.fragment_bill_list_item, data);
    }

    /**
     * Views are fetched from the holder on every call and each one is rewritten, so a recycled row
     * carries nothing over from its previous item. Amounts are floats joined to a string, so
     * Java's float text appears: 12.5f gives ￥12.5 and 100f gives ￥100.0.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppointmentListAdapterData item) {
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductType = helper.getView(R.id.tv_product_types);

        TextView tvDsName = helper.getView(R.id.tv_ds_name);
        TextView tvPayValue= helper.getView(R.id.tv_pay_value);
        TextView tvBalanceLb = helper.getView(R.id.tv_balance_lb);
        TextView tvBalanceValue = helper.getView(R.id.tv_balance_value);

        TextView tvSpendingValue = helper.getView(R.id.tv_spending_value);


        TextViewUtils.setObjectText(tvProductName, item.getProductName());
        TextViewUtils.setObjectText(tvProductType, LabelMapper.subjectLabels(item.getProductTypes()));

        TextViewUtils.setText(tvDsName, item.getDsName());
        TextViewUtils.setObjectText(tvPayValue, "￥" + item.getPayMoney());
        TextViewUtils.setObjectText(tvSpendingValue, "￥" + item.getSpendingMoney());
        // A balance of zero or more is labelled 余额 and a negative one 欠费. The value is shown
        // without its sign, so -30f gives 欠费 and ￥30.0.
        if (item.getBalance() >= 0) {
            tvBalanceLb.setText("余额");
        } else if (item.getBalance() < 0) {
            tvBalanceLb.setText("欠费");
        }
        TextViewUtils.setObjectText(tvBalanceValue, "￥" + Math.abs(item.getBalance()));
    }

    /**
     * convert reads productName, productTypes, dsName and the three amounts; id, status and
     * updateDate are carried for callers and are not displayed.
     */
    public static class AppointmentListAdapterData {
        private String id;
        private String productName;
        private String productTypes;
        private String status;
        private float spendingMoney;
        private float payMoney;
        private float balance;
        private String dsName;
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductTypes() {
            return productTypes;
        }

        public void setProductTypes(String productTypes) {
            this.productTypes = productTypes;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public float getSpendingMoney() {
            return spendingMoney;
        }

        public void setSpendingMoney(float spendingMoney) {
            this.spendingMoney = spendingMoney;
        }

        public float getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(float payMoney) {
            this.payMoney = payMoney;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public String getDsName() {
            return dsName;
        }

        public void setDsName(String dsName) {
            this.dsName = dsName;
        }
    }
}

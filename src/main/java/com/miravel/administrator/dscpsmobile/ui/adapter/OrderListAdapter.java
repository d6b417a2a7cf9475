/*
 * Binds order rows to the fragment_order_list_item layout through BaseQuickAdapter. For each order
 * it fills the school and product names, turns the product types into a label through
 * LabelMapper.subjectLabels, and shows the cancel button only when the order allows cancelling. It
 * also colours the status label by the order's status code and writes a yuan-prefixed amount. Taps
 * on the cancel and pay views are registered as child clicks. The hosting screen decides what each
 * one does, using the row position and view id it receives.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListAdapter.OrderListAdapterData, BaseViewHolder> {

    class ViewHolder {
        public TextView dsName;
        public TextView productName;
        public TextView productTypes;
        public TextView updateDate;
        public TextView productNum;
        public TextView productCount;
        public TextView productPrice;
        public TextView status;
        public TextView vCancel;
        public TextView vPay;
    }

    /**
     * The list becomes the base adapter's backing data and every row inflates
     * fragment_order_list_item.
     */
    public OrderListAdapter(Context context, List<OrderListAdapterData> data) {
        super(R.layout.fragment_order_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListAdapterData item) {

        TextView dsName = helper.getView(R.id.tv_ds_name);
        TextView productName =helper.getView(R.id.tv_product_name);
        TextView productTypes = helper.getView(R.id.tv_product_types);
        TextView status = helper.getView(R.id.tv_product_status);
        TextView productPrice = helper.getView(R.id.tv_product_price);
        TextView vCancel = helper.getView(R.id.tv_cancel);
        TextView vPay = helper.getView(R.id.tv_pay);

        TextViewUtils.setObjectText(dsName, item.getDsName());
        TextViewUtils.setObjectText(productName, item.getProductName());

        // The raw productTypes string is turned into display text by LabelMapper.subjectLabels;
        // the mapping rules live there, not in this adapter.
        String productTypesLabel = LabelMapper.subjectLabels(item.getProductTypes());
        TextViewUtils.setObjectText(productTypes, productTypesLabel);

        // 是否显示取消按钮
        if(item.isCanCancle()) {
            // Both branches set visibility because a reused row may come from an order that
            // allowed cancelling. GONE also frees the button's space.
            vCancel.setVisibility(View.VISIBLE);
        } else {
            vCancel.setVisibility(View.GONE);
        }

        // getStatus must not be null here, since equals is called on it directly. The status code
        // only picks the background, and the visible text comes from statusName.
        String orderStatus = item.getStatus();

        TextViewUtils.setObjectText(status, item.getStatusName());

        // Codes "0" to "5" each pick their own drawable. Any other code, for example "9", falls
        // back to the black drawable that "4" also uses.
        if (orderStatus.equals("0")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_blue);
        } else if (orderStatus.equals("1")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_green);
        } else if (orderStatus.equals("2")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_gray);
        } else if (orderStatus.equals("3")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_red_sub);
        } else if (orderStatus.equals("4")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_black);
        } else if (orderStatus.equals("5")) {
            status.setBackgroundResource(R.drawable.rectangle_solid_reject);
        } else {
            status.setBackgroundResource(R.drawable.rectangle_solid_black);
        }
        int position = helper.getAdapterPosition();

        // The amount is productCount joined after the yuan sign in Java's float-to-text form. For
        // example, 199.5f shows "￥199.5" and 200f shows "￥200.0".
        TextViewUtils.setObjectText(productPrice, "￥" + item.getProductCount());

        // Both ids are registered in one chained call. BaseQuickAdapter then sends taps on either
        // view to its OnItemChildClickListener, which can tell them apart by view id.
        helper.addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.tv_pay);
    }





/**
 * One order row. convert reads dsName, productName, productTypes, canCancle, status, statusName
 * and productCount.
 */
public static class OrderListAdapterData {

    private String id;
    private String dsName;
    private String productId;
    private String productName;
    private String productTypes;
    private int productNum;
    private float productCount;
    private float productPrice;
    private String status;
    private String statusName;
    /**
     * Defaults to false, so the cancel button stays hidden unless setCanCancle(true) is called.
     */
    private boolean canCancle;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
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

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public float getProductCount() {
        return productCount;
    }

    public void setProductCount(float productCount) {
        this.productCount = productCount;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public boolean isCanCancle() {
        return canCancle;
    }

    public void setCanCancle(boolean canCancle) {
        this.canCancle = canCancle;
    }
}
}

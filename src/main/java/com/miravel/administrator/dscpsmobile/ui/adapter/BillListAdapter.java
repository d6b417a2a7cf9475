package com.miravel.administrator.dscpsmobile.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;

import java.util.List;

/**
 * 我的账单: the rows of /m/business/myProductAccountList. They are the account rows that
 * AppointmentListAdapter already binds to fragment_bill_list_item, so it binds these too.
 */
public class BillListAdapter extends BaseQuickAdapter<BillListAdapter.BillListAdapterData, BaseViewHolder> {

    private final AppointmentListAdapter rows = new AppointmentListAdapter(null);

    public BillListAdapter(List<BillListAdapterData> data) {
        super(R.layout.fragment_bill_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListAdapterData item) {
        rows.convert(helper, item);
    }

    public static class BillListAdapterData extends AppointmentListAdapter.AppointmentListAdapterData {
    }
}

/*
 * Shows the bookable time slots in a grid: onViewCreated wires the back icon and the grid, then
 * loadData posts an encrypted request and, on a good answer, replaces the list and hands it to the
 * adapter. A tap selects a slot only if it is enabled and began no more than 30 minutes ago, and
 * it clears the flag on every other slot. The items field is shared: the click listener reads it
 * by position, so it has to be the same list the adapter shows, which is why loadData reassigns it
 * before calling setData.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.AppointmentSelectGridItemAdapter;
import com.miravel.administrator.dscpsmobile.ui.adapter.AppointmentSelectGridItemAdapter.SelectItemData;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.DateUtils;
import com.miravel.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The coach's bookable time slots in a grid. Tapping an open slot selects it, and only it.
 */
public class AppointmentSelectMainFragment extends BaseFragment {

    /**
     * Starts empty so the grid can be attached before any data arrives; it is replaced as a whole
     * on each successful load.
     */
    private List<SelectItemData> items = new ArrayList<>();
    private AppointmentSelectGridItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_select_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        // The adapter gets this first, empty list; later lists reach it through setData.
        adapter = new AppointmentSelectGridItemAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes items, so it holds only while items is the list the adapter
                // is showing.
                SelectItemData item = items.get(position);
                // open = not full and started less than 30 minutes ago, as the grid shows it
                boolean expired = System.currentTimeMillis() - DateUtils.parseDateTime(item.getStart()).getTime() > 30 * 60 * 1000;
                // Example: a slot starting at 10:00 tapped at 10:29 passes, but at 10:31 the gap
                // is over 30 * 60 * 1000 = 1,800,000 ms and the tap is ignored; a slot still in
                // the future gives a negative gap and passes.
                if (item.isEnable() && !expired) {
                    // Comparing by identity marks exactly the tapped slot, so a tap on another
                    // slot moves the selection instead of adding to it.
                    for (SelectItemData each : items) {
                        each.setSelected(each == item);
                    }
                    // One redraw after the loop, not one per item.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // The request is tagged with this fragment and carries a BaseMapParameter with no extra
        // entries added here.
        SitHttpClient.getInstance()
                .newEncryptedPostRequest(AppConfig.createUrl(AppConfig.API_APPOINTMENT_LIST), new BaseMapParameter())
                .tag(this)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult result, Call call, Response response) {
                        PagedListResponse<SelectItemData> listResponse = null;
                        // Only code 100 is parsed; any other code leaves listResponse null and
                        // falls through to the toast.
                        if (result.getResponseCode() == 100) {
                            try {
                                listResponse = ResponseParser.parseList(result.getContent(), SelectItemData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // All three checks must pass; an empty list still counts as data and
                        // empties the grid, while a failed answer keeps the old slots on screen.
                        if (listResponse != null && listResponse.isSuccess() && listResponse.getData() != null) {
                            items = listResponse.getData();
                            adapter.setData(items);
                        } else {
                            // Uses the application context, so showing the toast does not depend
                            // on the fragment still being attached.
                            Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super runs first so ResponseCallback's own error handling still happens,
                        // then a fixed message is shown.
                        super.onError(call, response, e);
                        Toast.makeText(App.INSTANCE, "请求异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

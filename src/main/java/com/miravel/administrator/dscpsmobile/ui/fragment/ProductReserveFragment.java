/*
 * Confirms a reservation for one product. Product id, name, price, payment modes and vehicle type
 * come from the arguments and are shown once the view exists. When the product offers at most one
 * payment mode, the selector is disabled and that mode, or none, is preselected. Otherwise the
 * user picks from a bottom popup, which sets selectPayModeCodes. Submitting requires a chosen code
 * and posts the product id and that code to the order endpoint. Success shows a toast and closes
 * the screen after 300 ms; failures only show a toast.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.SettingData;
import com.miravel.administrator.dscpsmobile.model.SettingDataHelper;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.popwindow.BottomPopupWindow;
import com.miravel.widget.popwindow.PopItemClickListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads its inputs only from arguments and keeps the chosen payment code as local state until
 * submit.
 */
public class ProductReserveFragment extends BaseFragment {
    @BindView(R.id.tv_product_name)
    protected TextView tvProductName;
    @BindView(R.id.tv_course_paymode)
    protected TextView tvProducyPayType;
    @BindView(R.id.tv_vehicle_type)
    protected TextView tvVehicleType;
    @BindView(R.id.rl_paymode)
    protected View rlPayModeContainer;
    @BindView(R.id.tv_course_price_total)
    protected TextView tvProductPriceTotal;

    private Context context;


    private String productId;
    private String rwbh;
    private String productName;
    private String productCount;
    private String paymentMode;
    private String vehicleType;
    BottomPopupWindow menuWindow;
    private SettingData settingData;
    /**
     * selectPayModeCodes is the single code sent with the order; it stays null until preselected
     * or picked, and null or empty blocks submission.
     */
    private String selectPayModeDisplay = null;
    private String selectPayModeCodes = null;

    public static ProductReserveFragment newInstance(int index) {
        ProductReserveFragment instance = new ProductReserveFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the extras that ProductDetailFragment puts on its reservation intent.
        productId = getArguments().getString("productId");
        productName = getArguments().getString("productName");
        productCount = getArguments().getString("productCount");
        paymentMode = getArguments().getString("paymentMode");
        vehicleType = getArguments().getString("vehicleType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_product_reserve, container, false);
        context = getActivity();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);


        TextViewUtils.setText(tvProductName, productName);
        // At first the field lists the labels of every offered mode, even when several exist and
        // none is chosen yet.
        selectPayModeDisplay = LabelMapper.paymentTypeLabels(paymentMode);
        TextViewUtils.setText(tvProducyPayType, selectPayModeDisplay);
        TextViewUtils.setText(tvProductPriceTotal, "￥" + productCount);
        TextViewUtils.setText(tvVehicleType, vehicleType);

        settingData = LabelMapper.toSettingData(paymentMode);
        // With at most one payment mode there is nothing to choose from
        if (settingData.getItems().size() <= 1) {
            rlPayModeContainer.setEnabled(false);
            // Removes the drop-down indicator, since the disabled row can no longer be tapped.
            tvProducyPayType.setCompoundDrawables(null, null, null, null);
            // With exactly one item, its code is chosen at once. With none, the code stays null,
            // so submit shows the choose-a-mode prompt.
            selectPayModeCodes = settingData.getItems().size() == 0 ? null : settingData.getItems().get(0).getCode();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return true;
    }


    @OnClick(R.id.rl_paymode)
    void onPayModeClick(View view) {
        SettingDataHelper.addCacheSettingData("course_paymode", settingData);
        menuWindow = new BottomPopupWindow(getActivity(), settingData.getItems(), new PopItemClickListener() {
            @Override
            public void onItemClick(int position, SettingDataItem item) {
                if (item != null) {
                    tvProducyPayType.setText(item.getTitle());
                    selectPayModeCodes = item.getCode();
                }
            }
        });
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.v_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick(View view) {
        // Sends only when a code is present; otherwise it asks the user to choose a payment mode.
        if (!TextUtils.isEmpty(selectPayModeCodes)) {
            submit(true);
        } else {
            Toast.makeText(App.INSTANCE, "请选择一种支付模式", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    public void submit(boolean showDialog) {

        // The order carries only the product id and the chosen payment code; name, price and
        // vehicle type are for display only.
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("productId", productId);
        parameter.put("paymentMode", selectPayModeCodes);
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/business/saveProductOrder"),
                parameter).execute(new ResponseCallback(getActivity(), true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // The base success handling runs before the response code is checked here.
                super.onSuccess(result, call, response);
                if (result.getResponseCode() == 100) {
                    try {
                        SingleObjResponse reponseModel = JSON.parseObject(result.getContent(), SingleObjResponse.class);
                        // A successful body shows a confirmation and closes the screen 300 ms
                        // later. The activity is checked for null because the fragment may be
                        // detached by then. An unsuccessful body shows the server's own message.
                        if (reponseModel.isSuccess()) {
                            Toast.makeText(App.INSTANCE, "预定成功", Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 300);
                        } else {
                            Toast.makeText(App.INSTANCE, reponseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any response code other than 100 is treated as a failed reservation.
                    Toast.makeText(App.INSTANCE, "预定失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors get the same failure toast after the base error handling.
                Toast.makeText(App.INSTANCE, "预定失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

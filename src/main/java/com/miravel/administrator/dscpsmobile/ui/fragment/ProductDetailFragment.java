/*
 * Loads and shows one product's detail. When the lazy loader fires, it waits 500 ms and then posts
 * the product id to the detail endpoint. A successful reply is kept in model, written into the
 * views, and the hidden content is revealed; any failure shows the tip view instead. The call and
 * reserve handlers read that same model, so they depend on a finished load. Reserving first checks
 * login, school and vehicle type, then opens the reservation screen with the product's fields as
 * extras. The description's expand and collapse state moves between the oversize callback and the
 * more-icon click through the pullDown flag.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.ProductConstants;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SchoolProductPackageAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;
import com.miravel.util.LabelMapper;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.SimulateListView;
import com.miravel.widget.dialog.TelSelectDialog;
import com.miravel.widget.text.CheckOverSizeTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the description view's oversize listener, so the truncation state of the
 * text decides when the more icon is shown.
 */
public class ProductDetailFragment extends LazyFragment implements CheckOverSizeTextView.OnOverSizeChangedListener {

    @BindView(R.id.content)
    protected View vContent;
    @BindView(R.id.load_tip_content)
    protected View vTipContent;
    @BindView(R.id.tv_product_name)
    protected TextView tvCourseName;
    @BindView(R.id.tv_course_charge)
    protected TextView tvCourseCharge;
    @BindView(R.id.tv_product_desc)
    protected CheckOverSizeTextView tvProductDesc;
    @BindView(R.id.tv_product_desc_more)
    protected ImageView ivProductDescMore;

    @BindView(R.id.v_pay_type_container)
    protected ViewGroup vPayTypeContainer;

    @BindView(R.id.tv_school_name)
    protected TextView tvSchoolName;
    @BindView(R.id.tv_school_addr)
    protected TextView tvSchoolAddr;
    @BindView(R.id.tv_school_tel)
    protected TextView tvSchoolTel;
    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.lv_course_item_list)
    protected SimulateListView lvCourseItemList;
    private SchoolProductPackageAdapter courseItemAdapter;
    private Context context;
    /**
     * Stays null until a detail request succeeds; onCallClick and onReserveClick read phone
     * numbers, vehicle type and payment data from it.
     */
    ResponseMap model = null;
    private String paramId;
    /**
     * True while the description is expanded, so the more icon stays visible even though the full
     * text is no longer oversize.
     */
    private boolean pullDown = false;
    /**
     * Starts as the argument value, or empty if absent, and is then replaced by the school id of
     * the loaded product in display.
     */
    private String dsId;
    private String rwbh;

    public static ProductDetailFragment newInstance(int index) {
        ProductDetailFragment instance = new ProductDetailFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // paramId is the product id posted to the detail endpoint and later forwarded to the
        // reservation screen as productId.
        paramId = getArguments().getString("id");
        dsId = getArguments().getString("dsId", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        context = getActivity();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Starts the page at the top in case the scroll view kept an earlier position.
        scrollView.smoothScrollTo(0, 0);
        tvProductDesc.setOnOverLineChangedListener(this);

        rwbh = getActivity().getIntent().getStringExtra("rwbh");
        // Hidden, not gone, so the layout keeps its space; only a successful load in loadData
        // makes it visible.
        vContent.setVisibility(View.INVISIBLE);
        loadForSinglePage();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.iv_course_call)
    void onCallClick(View view) {
        List<String> arrayList = new ArrayList<>(2);
        if (!TextUtils.isEmpty(model.getString("phone1", "")))
            arrayList.add(model.getString("phone1", ""));
        if (!TextUtils.isEmpty(model.getString("phone2", "")))
            arrayList.add(model.getString("phone2", ""));
        String[] mobiles = arrayList.toArray(new String[arrayList.size()]);
        if (mobiles.length > 1) {
            TelSelectDialog.Builder builder = new TelSelectDialog.Builder(context);
            builder.setTelArray(mobiles);
            builder.create().show();
        } else if (mobiles.length == 1) {
            String tel = mobiles[0];
            if (!TextUtils.isEmpty(tel)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                context.startActivity(intent);
            } else
                Toast.makeText(App.INSTANCE, "驾校电话号码为空", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_course_reserve)
    void onReserveClick(View view) {
        if (AppContext.getInstance().isLogined()) {
            Student student = AppContext.getInstance().getLoginedStudent();
            // Maps the student's vehicle type to the code the product uses; that code is compared
            // with the product's vehicleType and also sent on as the vehicleType extra.
            String vehicleTypeCode = ProductConstants.VEHICLE_TYPE_MAP.get(student.getVehicleType());
            if (dsId.equals(student.getDsId())) {
                if (model.getString("vehicleType", "").equals(vehicleTypeCode)) {
                    Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                    intent.putExtra("fragment", ProductReserveFragment.class.getName());
                    intent.putExtra("productId", paramId);
                    intent.putExtra("productName", model.getString("productName", ""));
                    intent.putExtra("productCount", model.getString("productCount", ""));
                    intent.putExtra("paymentMode", model.getString("paymentMode", ""));
                    intent.putExtra("vehicleType", vehicleTypeCode);
                    startActivity(intent);
                } else {
                    // The toast names the required code, so a student mapped to code X who taps a
                    // product of another type is told that only type-X products can be chosen.
                    Toast.makeText(App.INSTANCE, "只能选择车型为" + vehicleTypeCode + "的产品", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(App.INSTANCE, "只能选择您当前所在驾校的产品", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Passes false for gotoTargetPage, so the login screen opens on its own without naming
            // a screen to continue to.
            intent.putExtra("gotoTargetPage", false);
            startActivity(intent);
        }
    }


    /**
     * Posts the product id to the detail endpoint. Response code 100 with a successful body fills
     * and shows the content. An unsuccessful body, code 9999 or a transport error shows the tip
     * view. A parse or display exception is printed and also shows the tip view.
     */
    public void loadData(boolean showDialog) {
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("productId", paramId);
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/business/findProductDetailInfo"),
                parameter).execute(new ResponseCallback(getActivity(), true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                if (result.getResponseCode() == 100) {
                    try {
                        SingleObjResponse<ResponseMap> responseObj = ResponseParser.parseSingleObj(result.getContent(), ResponseMap.class);
                        if (responseObj.isSuccess()) {

                            // Stored before display so the click handlers see the same data the
                            // views show.
                            model = responseObj.getData();
                            display(model);

                            vContent.setVisibility(View.VISIBLE);
                        } else {
                            vTipContent.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        vTipContent.setVisibility(View.VISIBLE);
                    }

                } else if (result.getResponseCode() == 9999) {
                    vTipContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                vTipContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Writes the product map into the views. Payment modes become a row of chips, phone1 and
     * phone2 are joined into one line, and the productDetails JSON array is parsed into the
     * package list adapter.
     */
    private void display(ResponseMap model) {
        // Overwrites the school id from the arguments, so onReserveClick compares against the
        // loaded product's school.
        dsId = model.getString("dsId","");
        TextViewUtils.setText(tvCourseName, model.getString("productName", ""));
        TextViewUtils.setText(tvCourseCharge, "￥" + model.getString("productCount", ""));
        TextViewUtils.setText(tvSchoolName, model.getString("dsName", ""));
        TextViewUtils.setText(tvSchoolAddr, model.getString("address", ""));
        TextViewUtils.setText(tvProductDesc, model.getString("productDescription", ""));

        String payType = model.getString("paymentMode", "");
        // A value such as "0,2" gives two chips; an empty value still gives one chip, because
        // splitting an empty string returns a single empty element.
        String[] paymodes = payType.split(",");
        // Cleared first so that a second load replaces the chips instead of adding to them.
        vPayTypeContainer.removeAllViews();
        for (int i = 0; i < paymodes.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.pay_mode_item_height));
            TextView tvModeItem = null;
            // The first chip uses its own layout and no margin; each later chip has a 10 px left
            // margin to space it from the one before.
            if (i == 0) {
                tvModeItem = (TextView) LayoutInflater.from(context).inflate(R.layout.paymode_item_first, null);
            } else {
                params.setMargins(10, 0, 0, 0);
                tvModeItem = (TextView) LayoutInflater.from(context).inflate(R.layout.paymode_item, null);
            }
            String paymode = paymodes[i];
            tvModeItem.setText(LabelMapper.paymentTypeLabel(paymode));
            Log.e("test", "height:" + tvModeItem.getHeight());
            // Codes 0 to 3 each get their own background; any other code keeps the background its
            // layout defines.
            if (paymode.equals("0"))
                tvModeItem.setBackgroundResource(R.drawable.rectangle_solid_red_little_radius);
            else if (paymode.equals("1"))
                tvModeItem.setBackgroundResource(R.drawable.rectangle_solid_red_extra_sub_little_radius);
            else if (paymode.equals("2"))
                tvModeItem.setBackgroundResource(R.drawable.rectangle_solid_blue_little_radius);
            else if (paymode.equals("3"))
                tvModeItem.setBackgroundResource(R.drawable.rectangle_solid_blue_sub_little_radius);
            tvModeItem.setLayoutParams(params);

            vPayTypeContainer.addView(tvModeItem);
        }
        String driverPhone="";
        // A blank phone is skipped; when both are present they are separated by seven spaces on
        // one line.
        if (!TextUtils.isEmpty(model.getString("phone1", ""))) {
            driverPhone += model.getString("phone1", "");
        }
        if (!TextUtils.isEmpty(model.getString("phone2", ""))) {
            driverPhone += "       " + model.getString("phone2", "");
        }
        TextViewUtils.setText(tvSchoolTel, driverPhone);

        // productDetails holds a JSON array string, parsed into one map per package row.
        List<ResponseMap> productItemList = JSON.parseArray(model.getString("productDetails", ""), ResponseMap.class);
        courseItemAdapter = new SchoolProductPackageAdapter(getActivity(), productItemList);
        lvCourseItemList.setAdapter(courseItemAdapter);
    }

    @Override
    public void onChanged(boolean isOverSize) {
        if (isOverSize) {
            ivProductDescMore.setVisibility(View.VISIBLE);
        } else {
            if (pullDown) {
                ivProductDescMore.setVisibility(View.VISIBLE);
            } else {
                ivProductDescMore.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_product_desc_more)
    void onProductDescMoreClick(View view) {
        if (tvProductDesc.isOverSize()) {
            ivProductDescMore.setImageResource(R.drawable.ico_more_up);
            tvProductDesc.displayAll();
            pullDown = true;
        } else {
            ivProductDescMore.setImageResource(R.drawable.ico_more_down);
            tvProductDesc.hide(5);
            pullDown = false;
        }
    }

    @Override
    protected void lazyLoadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);

    }
}

/*
 * Shows a review form for either a coach or a driving school, chosen by the commentsType argument,
 * and sends it to the server. onSubmitClick checks the text and then the three rating bars in
 * order, and only when all of them pass does it call submitPost. submitPost sends the content, the
 * three scores, the anonymous flag and their rounded average; a successful reply closes the host
 * activity with RESULT_OK. The underlined link fetches a list of subjects, shows them in a dialog,
 * and opens the survey page for the chosen subject in a WebViewFragment. id and commentsType are
 * read from the arguments in onCreate, before onViewCreated uses commentsType to label the form.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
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
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;
import com.miravel.util.ResponseParser;
import com.miravel.widget.dialog.CustomerListDialog;
import com.miravel.widget.dialog.GradeDialogListAdapter;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GradeFragment extends BaseFragment {

    public static GradeFragment newInstance(int index) {
        GradeFragment fragment = new GradeFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Id of the coach or school under review, sent as relevanceId.
     */
    private String id;
    /**
     * "0" selects a coach review; every other value takes the driving-school branches below.
     */
    private String commentsType = "0";

    @BindView(R.id.rb_attitude)
    protected RatingBar rbAttitude;
    @BindView(R.id.rb_quality)
    protected RatingBar rbQuality;
    @BindView(R.id.rb_ethics)
    protected RatingBar rbEthics;
    @BindView(R.id.tv_ethics)
    protected TextView tvEthics;
    @BindView(R.id.et_content)
    protected EditText etContent;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.cbx_anonymous)
    protected CheckBox cbxAnonymous;
    @BindView(R.id.tv_grade_attach)
    protected TextView tvGradeAttach;
    /**
     * Subject-choice dialog, kept in a field so the item click listener can dismiss it before
     * opening the survey.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        // getString with a default returns the current "0" when the key is missing, so the field's
        // initial value serves as the fallback.
        commentsType = getArguments().getString("commentsType", commentsType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Only the title and the third row's label change between the two review types; the same
        // three rating bars are reused for both.
        if (commentsType.equals("0")) {
            tvTitle.setText("教练点评");
            tvEthics.setText("职业道德");
        } else {
            tvTitle.setText("驾校点评");
            tvEthics.setText("练车场地");
        }
        // setFlags replaces all paint flags, which clears antialiasing, so the next line turns it
        // back on.
        tvGradeAttach.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvGradeAttach.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick(View view) {
        // Checks run in a fixed order and stop at the first failure: empty content first, then the
        // service, quality and third scores; the two review types differ only in their messages.
        String content = etContent.getText().toString();
        if (commentsType.equals("0")) {
            if (TextUtils.isEmpty(content)) {
                etContent.setError("请输入您对教练员的评价");
                return;
            } else {
                // Clears any error left on the field by an earlier failed attempt.
                etContent.setError(null);
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                etContent.setError("请输入您对驾校的评价");
                return;
            } else {
                etContent.setError(null);
            }
        }
        if (commentsType.equals("0")) {
            // A rating of exactly 0 means the bar was never set; any nonzero value passes.
            if (rbAttitude.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对教练的服务态度打分", Toast.LENGTH_SHORT).show();
                return;
            } else if (rbQuality.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对教练的教学质量打分", Toast.LENGTH_SHORT).show();
                return;
            } else if (rbEthics.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对教练的职业道德打分", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (rbAttitude.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对驾校的服务态度打分", Toast.LENGTH_SHORT).show();
                return;
            } else if (rbQuality.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对驾校的教学质量打分", Toast.LENGTH_SHORT).show();
                return;
            } else if (rbEthics.getRating() == 0.0f) {
                Toast.makeText(App.INSTANCE, "请对驾校的练车场地打分", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        submitPost(true);

    }

    /**
     * Reads every value straight from the views, so it needs the views to still be bound when
     * called.
     */
    public void submitPost(boolean showLoading) {
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("commentsType", commentsType);
        parameter.put("commentsContent", etContent.getText().toString());

        parameter.put("relevanceId", id);
        parameter.put("gradeService", rbAttitude.getRating());
        parameter.put("gradeQuality", rbQuality.getRating());
        parameter.put("gradeMoral", rbEthics.getRating());

        // The anonymous flag is sent as the string "1" or "0".
        parameter.put("anonymous", cbxAnonymous.isChecked() ? "1" : "0");

        float rating = 0.0f;
        // commentsGrade is the mean of the three scores, rounded half up to one decimal: for
        // example, 5, 4, 4 gives 13 / 3 = 4.333 and is sent as 4.3, while 5, 5, 4 gives 4.667 and
        // becomes 4.7.
        rating = (rbAttitude.getRating() + rbQuality.getRating() + rbEthics.getRating()) / 3.0f;
        // BigDecimal takes the float's exact binary value, and setScale then rounds that value.
        BigDecimal decimal = new BigDecimal(rating);
        rating = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        parameter.put("commentsGrade", rating);

        SitHttpClient
                .getInstance()
                .newEncryptedPostRequest(AppConfig.createUrl("/m/business/saveMobileComments"), parameter)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        super.onSuccess(responseResult, call, response);
                        // Only code 100 parses the body. A 9999 code shows the server's message,
                        // or a default when it is empty, and any other code shows nothing beyond
                        // the superclass handling.
                        if (responseResult.getResponseCode() == 100) {
                            try {
                                SingleObjResponse singleObjectResponse = JSON.parseObject(responseResult.getContent(), SingleObjResponse.class);
                                // On success the activity finishes with RESULT_OK so the caller
                                // can tell that a review was saved; otherwise the server message
                                // is shown, or a default when it is empty.
                                if (singleObjectResponse.isSuccess()) {
                                    Toast.makeText(App.INSTANCE, "评价提交成功", Toast.LENGTH_SHORT).show();
                                    GradeFragment.this.getActivity().setResult(Activity.RESULT_OK);
                                    GradeFragment.this.getActivity().finish();
                                } else {
                                    String msg = TextUtils.isEmpty(singleObjectResponse.getMsg()) ? "评价提交失败" : singleObjectResponse.getMsg();
                                    Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(App.INSTANCE, "评价提交失败", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (responseResult.getResponseCode() == 9999) {
                                String msg = TextUtils.isEmpty(responseResult.getMessage()) ? "评价提交失败" : responseResult.getMessage();
                                Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request shows the failure toast after the superclass handling.
                        super.onError(call, response, e);
                        Toast.makeText(App.INSTANCE, "评价提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_grade_attach)
    void onGradeAttachClick(View view) {
        // The subject-list request carries no parameters.
        BaseMapParameter parameter = new BaseMapParameter();
        SitHttpClient
                .getInstance()
                .newEncryptedPostRequest(AppConfig.createUrl("/m/business/getSubjectSurveyList"), parameter)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        if (responseResult.getResponseCode() == 100) {
                            try {
                                PagedListResponse response1 = ResponseParser.parseList(responseResult.getContent(), ResponseMap.class);
                                List<ResponseMap> itemList = response1.getData();
                                // The dialog opens only when the reply is successful and holds at
                                // least one item.
                                if (response1.isSuccess() && itemList != null && itemList.size() > 0) {
                                    final GradeDialogListAdapter adapter = new GradeDialogListAdapter(GradeFragment.this.getActivity(), itemList);
                                    CustomerListDialog.Builder builder = new CustomerListDialog.Builder(GradeFragment.this.getActivity());
                                    builder.setMessage(null);
                                    builder.setTitle("请选择评价科目");
                                    builder.setAdapter(adapter);
                                    builder.setListItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // 点击跳转H5界面
                                            if (GradeFragment.this.dialog != null) {
                                                GradeFragment.this.dialog.dismiss();
                                            }
                                            // The adapter wraps itemList, so position maps back to
                                            // the ResponseMap shown; a missing subjectCode becomes
                                            // an empty string, and the subject parameter is then
                                            // left off the URL.
                                            ResponseMap map = (ResponseMap) adapter.getItem(position);
                                            String subjectCode = map.getString("subjectCode", "");
                                            String url = GradeFragment.this.getSurveyUrl(subjectCode);
                                            // SingleFragmentActivity receives the WebViewFragment
                                            // class name under "fragment" and the survey address
                                            // under "url".
                                            Intent intent = new Intent(GradeFragment.this.getActivity(), SingleFragmentActivity.class);
                                            intent.putExtra("fragment", WebViewFragment.class.getName());
                                            intent.putExtra("url",url);
                                            GradeFragment.this.startActivity(intent);
                                        }
                                    });
                                    GradeFragment.this.dialog = builder.create();
                                    GradeFragment.this.dialog.show();

                                } else {
                                    // An empty or null list always gives the default no-subjects
                                    // message; otherwise isSuccess was false, and the server's
                                    // message is used when it is not empty.
                                    String msg = itemList == null || itemList.size() == 0 ? "暂时没有需要评价的科目" : TextUtils.isEmpty(response1.getMsg()) ? "暂时没有需要评价的科目" : response1.getMsg();
                                    Toast.makeText(GradeFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(GradeFragment.this.getActivity(), "发生错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any code other than 100 shows the same error as a failed request.
                            Toast.makeText(GradeFragment.this.getActivity(), "发生错误,暂时无法评价", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(GradeFragment.this.getActivity(), "发生错误,暂时无法评价", Toast.LENGTH_SHORT).show();
                    }

                });


    }


    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // Back finishes with RESULT_CANCELED so the caller can tell that no review was saved.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    /**
     * Builds the survey address from the logged-in student's school id and student id, then
     * appends subject when subjectCode is not empty.
     */
    private String getSurveyUrl(String subjectCode){
        String url = "";
        Student student = AppContext.getInstance().getLoginedStudent();
        if (student != null) {
            url = "http://203.0.113.10:7002/product/surveyquestion/pmSurveyQuestion/questionList?dsId=" + student.getDsId()
                    + "&studentId=" + student.getId();
        }
        if (!TextUtils.isEmpty(subjectCode)) {
            url += "&subject=" + subjectCode;
        }
        return url;
    }

}

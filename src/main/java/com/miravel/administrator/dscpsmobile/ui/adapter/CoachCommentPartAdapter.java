/*
 * Renders one comment per row from a ResponseMap read by string keys: author label, date, star
 * grade, body text and, when present, the first reply. The author label depends on the logged-in
 * student from AppContext. The viewer's own comments read "我" (me) in the primary color, anonymous
 * ones read "匿名用户" (anonymous user), and others show studentName. Rows with an empty body hide the
 * content view, and rows whose reply list is null or empty hide the reply container.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class CoachCommentPartAdapter extends BaseQuickAdapter<ResponseMap, BaseViewHolder> {

    public CoachCommentPartAdapter(List<ResponseMap> data) {
        super(R.layout.fragment_comment_list_part_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseMap item) {

        TextView tv_comment_id = helper.getView(R.id.tv_comment_id);
        TextView tv_complaint_time = helper.getView(R.id.tv_complaint_time);
        RatingBar rb_comment = helper.getView(R.id.rb_comment);
        TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
        View v_comment_reply_container = helper.getView(R.id.v_comment_reply_container);
        TextView tv_comment_reply_content = helper.getView(R.id.tv_comment_reply_content);
        TextView tv_reply_time = helper.getView(R.id.tv_reply_time);

        // The main font color is reset on every bind because a recycled row may still carry the
        // primary color from an earlier own-comment row. Only the own-comment branch changes it
        // again.
        tv_comment_id.setTextColor(App.INSTANCE.getResources().getColor(R.color.font_color_main));
        Student loginedStudent = AppContext.getInstance().getLoginedStudent();
        if (loginedStudent != null){
            // This check runs before the anonymous flag, so the viewer's own comment reads "我"
            // even if it was posted anonymously. A missing studentId becomes "" and is compared as
            // such.
            if (item.getString("studentId","").equals(loginedStudent.getId())){
                TextViewUtils.setText(tv_comment_id, "我");
                tv_comment_id.setTextColor(App.INSTANCE.getResources().getColor(R.color.primary));
            }else {
                // The anonymous flag is the string "1". A missing key defaults to "0", so the
                // comment is shown under studentName, which may itself be empty.
                if (item.getString("anonymous", "0").equals("1")){
                    TextViewUtils.setText(tv_comment_id, "匿名用户");
                }else {
                    TextViewUtils.setText(tv_comment_id, item.getString("studentName", ""));
                }
            }
        }else {
            // With no logged-in student, no row can read "我"; each comment is labelled only as
            // anonymous or by name.
            if (item.getString("anonymous", "0").equals("1")){
                TextViewUtils.setText(tv_comment_id, "匿名用户");
            }else {
                TextViewUtils.setText(tv_comment_id, item.getString("studentName", ""));
            }
        }

        TextViewUtils.setText(tv_complaint_time, item.getString("commentsDate", ""));
        // A missing commentsGrade gives 0 stars.
        rb_comment.setRating(item.getFloat("commentsGrade", 0));

        // VISIBLE is set again in the else branch so that a reused row hidden for an earlier empty
        // comment reappears.
        if (TextUtils.isEmpty(item.getString("commentsContent", ""))){
            tv_comment_content.setVisibility(View.GONE);
        }else {
            tv_comment_content.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_content, item.getString("commentsContent", ""));
        }

        // The reply field is a JSON array string that is parsed again on each use. Only element 0
        // supplies the reply text and time, so any later replies are not shown. The null and size
        // checks together hide the container when the list is absent or empty.
        if (JSON.parseArray(item.getString("reply", ""), ResponseMap.class) == null || JSON.parseArray(item.getString("reply", ""), ResponseMap.class).size() <=0){
            v_comment_reply_container.setVisibility(View.GONE);
        }else {
            v_comment_reply_container.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_reply_content, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyContent", ""));
            TextViewUtils.setText(tv_reply_time, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyTime", ""));
        }



    }

    /**
     * Declares one field per widget of a comment row, matching the views that convert looks up by
     * id.
     */
    class ViewHolder {
        public TextView userId;
        public TextView time;
        public RatingBar star;
        public TextView comment;
        public View replyContainer;
        public TextView replyContent;
        public TextView replyTime;
    }
}

/*
 * Renders full comment rows like the partial list but adds an avatar and always shows a body line.
 * The author label and avatar come from one of three paths. The viewer's own comment, found by
 * matching studentId to AppContext's logged-in student, shows "我" in the primary color with the
 * student's photo. An anonymous comment shows "匿名用户" with a gender icon. Any other comment shows
 * studentName with its photo. Photos load with Glide from URLs built by
 * AppConfig.createCoachPhotoUrl, with ico_pl_def as both default and placeholder.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class CommentAllAdapter extends BaseQuickAdapter<ResponseMap, BaseViewHolder> {

    public CommentAllAdapter(List<ResponseMap> data) {
        super(R.layout.fragment_comment_list_all_item, data);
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
        ImageView iv_img = helper.getView(R.id.iv_img);
        // Clearing first cancels a pending load from this row's earlier use, so a late request
        // cannot overwrite the avatar chosen below.
        Glide.clear(iv_img);
        Student loginedStudent = AppContext.getInstance().getLoginedStudent();
        // The color is reset before branching because a recycled row may still hold the primary
        // color from an own-comment row.
        tv_comment_id.setTextColor(App.INSTANCE.getResources().getColor(R.color.font_color_main));
        if (loginedStudent != null) {
            // An own comment is matched before the anonymous flag is read, so the viewer sees
            // their own name and photo even on comments posted anonymously.
            if (item.getString("studentId", "").equals(loginedStudent.getId())) {
                TextViewUtils.setText(tv_comment_id, "我");
                tv_comment_id.setTextColor(App.INSTANCE.getResources().getColor(R.color.primary));
                // ico_pl_def is set before the load starts, so it shows while the URL resolves.
                // The inner isEmpty check repeats this outer test, so both always agree.
                if (!TextUtils.isEmpty(item.getString("studentPhoto",""))){
                    iv_img.setImageResource(R.drawable.ico_pl_def);
                    String portraitPath = item.getString("studentPhoto","");
                    if (!TextUtils.isEmpty(portraitPath)) {
                        String path = AppConfig.createCoachPhotoUrl(portraitPath);
                        Glide.with(App.INSTANCE).load(path).placeholder(R.drawable.ico_pl_def).into(iv_img);
                    }
                }else {
                    iv_img.setImageResource(R.drawable.ico_pl_def);
                }
            } else {
                if (item.getString("anonymous", "0").equals("1")) {
                    TextViewUtils.setText(tv_comment_id, "匿名用户");
                    // A studentGender of 0, or a missing one, gives ico_pl_g, and any other value
                    // gives ico_pl_b. Anonymous rows never load a remote photo.
                    if (item.getInt("studentGender", 0) == 0) {
                        iv_img.setImageResource(R.drawable.ico_pl_g);
                    } else {
                        iv_img.setImageResource(R.drawable.ico_pl_b);
                    }
                } else {
                    TextViewUtils.setText(tv_comment_id, item.getString("studentName", ""));
                    if (!TextUtils.isEmpty(item.getString("studentPhoto",""))){
                        iv_img.setImageResource(R.drawable.ico_pl_def);
                        String portraitPath = item.getString("studentPhoto","");
                        if (!TextUtils.isEmpty(portraitPath)) {
                            String path = AppConfig.createCoachPhotoUrl(portraitPath);
                            Glide.with(App.INSTANCE).load(path).placeholder(R.drawable.ico_pl_def).into(iv_img);
                        }
                    }else {
                        iv_img.setImageResource(R.drawable.ico_pl_def);
                    }
                }
            }
        } else {
            // Without a logged-in student, every comment follows the anonymous-or-named rules, and
            // none is labelled "我".
            if (item.getString("anonymous", "0").equals("1")) {
                TextViewUtils.setText(tv_comment_id, "匿名用户");
                if (item.getInt("studentGender", 0) == 0) {
                    iv_img.setImageResource(R.drawable.ico_pl_g);
                } else {
                    iv_img.setImageResource(R.drawable.ico_pl_b);
                }
            } else {
                TextViewUtils.setText(tv_comment_id, item.getString("studentName", ""));
                // A named author with an empty studentPhoto keeps the ico_pl_def image and starts
                // no Glide request.
                if (!TextUtils.isEmpty(item.getString("studentPhoto",""))){
                    iv_img.setImageResource(R.drawable.ico_pl_def);
                    String portraitPath = item.getString("studentPhoto","");
                    if (!TextUtils.isEmpty(portraitPath)) {
                        String path = AppConfig.createCoachPhotoUrl(portraitPath);
                        Glide.with(App.INSTANCE).load(path).placeholder(R.drawable.ico_pl_def).into(iv_img);
                    }
                }else {
                    iv_img.setImageResource(R.drawable.ico_pl_def);
                }
            }
        }

        TextViewUtils.setText(tv_complaint_time, item.getString("commentsDate", ""));
        // A missing commentsGrade gives 0 stars.
        rb_comment.setRating(item.getFloat("commentsGrade", 0));

        // Unlike the partial list, the content view stays visible, and an empty body is replaced
        // by the fixed text "此用户没有填写评价。" (this user wrote no review).
        if (TextUtils.isEmpty(item.getString("commentsContent", ""))) {
            tv_comment_content.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_content, "此用户没有填写评价。");
        } else {
            tv_comment_content.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_content, item.getString("commentsContent", ""));
        }

        // The reply JSON array is parsed on each use, and only element 0 fills the reply text and
        // time. An absent or empty list hides the container.
        if (JSON.parseArray(item.getString("reply", ""), ResponseMap.class) == null || JSON.parseArray(item.getString("reply", ""), ResponseMap.class).size() <= 0) {
            v_comment_reply_container.setVisibility(View.GONE);
        } else {
            v_comment_reply_container.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_reply_content, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyContent", ""));
            TextViewUtils.setText(tv_reply_time, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyTime", ""));
        }


    }
}

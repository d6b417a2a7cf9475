/*
 * Lists past comments on either coaches or schools, chosen by the type string given to the
 * constructor. Type "0" shows the coach name and a coach photo loaded with Glide, and labels the
 * third grade "道德". Type "1" shows the school name with a fixed school image and labels it "场地".
 * Every row shows three star grades, the date, the body when it is not empty, and the first reply
 * from the reply JSON array.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.util.TextViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommentHistoryAdapter extends BaseQuickAdapter<ResponseMap, BaseViewHolder> {

    /**
     * Set once in the constructor. A null value would throw NullPointerException in convert,
     * because equals is called on it.
     */
    private String commentsType;

    public CommentHistoryAdapter(List<ResponseMap> data, String type) {
        super(R.layout.fragment_my_comment_history_list_item, data);
        this.commentsType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseMap item) {

        RoundedImageView iv_img = helper.getView(R.id.iv_img);
        // Cancels any load left over from the row's earlier use before a new image is set.
        Glide.clear(iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_complaint_time = helper.getView(R.id.tv_complaint_time);
        RatingBar rb_attitude = helper.getView(R.id.rb_attitude);
        RatingBar rb_quality = helper.getView(R.id.rb_quality);
        RatingBar rb_ethics = helper.getView(R.id.rb_ethics);
        TextView tv_ethics = helper.getView(R.id.tv_ethics);
        TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
        View v_comment_reply_container = helper.getView(R.id.v_comment_reply_container);
        TextView tv_comment_reply_content = helper.getView(R.id.tv_comment_reply_content);
        TextView tv_reply_time = helper.getView(R.id.tv_reply_time);

        // For a type other than "0" or "1", neither branch runs. The image, name and grade label
        // then keep whatever the recycled row or layout last held.
        if (commentsType.equals("0")){
            // The small gray default stays when snapshotPath is empty. While a photo loads, the
            // larger pic_user_gray placeholder is shown instead.
            iv_img.setImageResource(R.drawable.pic_user_gray_s);
            TextViewUtils.setText(tv_name, item.getString("coachName", ""));
            tv_ethics.setText("道德");

            String portraitPath = item.getString("snapshotPath", "");
            if (!TextUtils.isEmpty(portraitPath)) {
                String path = AppConfig.createCoachPhotoUrl(portraitPath);
                Glide.with(App.INSTANCE).load(path).placeholder(R.drawable.pic_user_gray).into(iv_img);
            }
        }else if (commentsType.equals("1")){
            // School rows never request a remote image, so only this fixed drawable appears.
            iv_img.setImageResource(R.drawable.pic_school_gray_s1);
            TextViewUtils.setText(tv_name, item.getString("schoolName", ""));
            tv_ethics.setText("场地");
        }

        // A missing commentsDate is shown as empty text.
        TextViewUtils.setTextOrDefault(tv_complaint_time, item.getString("commentsDate", ""), "");
        // Key mapping, as GradeFragment sends them: rb_attitude takes gradeService, rb_quality takes
        // gradeQuality and rb_ethics (道德/场地) takes gradeMoral. A missing grade shows as 0.
        rb_attitude.setRating(item.getFloat("gradeService", 0));
        rb_quality.setRating(item.getFloat("gradeQuality", 0));
        rb_ethics.setRating(item.getFloat("gradeMoral", 0));

        // An empty or missing body hides the view. The else branch makes it visible again for
        // recycled rows.
        if (TextUtils.isEmpty(item.getString("commentsContent", ""))) {
            tv_comment_content.setVisibility(View.GONE);
        } else {
            tv_comment_content.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_content, item.getString("commentsContent", ""));
        }

        // The reply string is parsed on each use. Only the first element supplies the reply text
        // and time, and an absent or empty list hides the whole reply container.
        if (JSON.parseArray(item.getString("reply", ""), ResponseMap.class) == null || JSON.parseArray(item.getString("reply", ""), ResponseMap.class).size() <= 0) {
            v_comment_reply_container.setVisibility(View.GONE);
        } else {
            v_comment_reply_container.setVisibility(View.VISIBLE);
            TextViewUtils.setText(tv_comment_reply_content, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyContent", ""));
            TextViewUtils.setText(tv_reply_time, JSON.parseArray(item.getString("reply", ""), ResponseMap.class).get(0).getString("replyTime", ""));
        }

    }
}

/*
 * Fills one complaint-history row per map through BaseQuickAdapter's convert callback. Each row
 * shows the target name, the content and a creation time, and the time block is hidden when that
 * value is absent or blank. The icon is chosen by the type value, and a reply block is shown only
 * when isReply reads as "Y".
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;

import java.util.List;
import java.util.Map;

public class ComplaintHistoryAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public ComplaintHistoryAdapter(List<Map<String, Object>> data) {
        super(R.layout.fragment_complaint_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        ImageView img = helper.getView(R.id.iv_img);

        //投诉回复
        View replyContainer = helper.getView(R.id.v_reply_container);
        //时间
        View timeContainer = helper.getView(R.id.tv_complaint_time_container);
        //学校教练
        TextView nameDom = helper.getView(R.id.tv_complaint_object);
        //投诉内容
        TextView contentDom = helper.getView(R.id.tv_complaint_content);
        //时间
        TextView timeDom = helper.getView(R.id.tv_complaint_time);
        //回复内容
        TextView replyContentDom = helper.getView(R.id.tv_reply_content);
        //回复时间
        TextView replyTimeDom = helper.getView(R.id.tv_reply_time);

        item.get("name");

        TextViewUtils.setObjectText(nameDom, item.get("objectName"));

        // The time container is shown only when createDate is non-null and its trimmed string is
        // non-empty. Otherwise it is set to GONE, which also clears a time left visible on a
        // recycled row.
        if(item.get("createDate") != null && !TextUtils.isEmpty(TextViewUtils.trimToString(item.get("createDate")))){
            timeContainer.setVisibility(View.VISIBLE);
            // 设置创建时间
            TextViewUtils.setObjectTextOrDefault(timeDom, item.get("createDate"), "");
        }else {
            timeContainer.setVisibility(View.GONE);
        }

        // 根据对象类型设置对应图片
        if (TextViewUtils.trimToString(item.get("type")).equals("0")) {
            // 学校
            img.setImageResource(R.drawable.pic_school_gray_s1);


        } else {
            // 教练
            img.setImageResource(R.drawable.pic_user_gray);
        }

        // 设置内容
        TextViewUtils.setObjectText(contentDom, item.get("content"));
        // 设置回复
        if(item.get("isReply").toString().toUpperCase().equals("Y")){
            // The uppercase comparison means both "y" and "Y" show the reply. Any other value
            // hides the block, so a recycled row never keeps an earlier reply visible.
            replyContainer.setVisibility(View.VISIBLE);
            TextViewUtils.setObjectText(replyContentDom, item.get("replyContent"));
            TextViewUtils.setObjectText(replyTimeDom, item.get("replyTime"));
        }else {
            replyContainer.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds a list of comment maps to list rows, one row per map, and recycles each row's child views
 * through a ViewHolder kept in the view tag. The commenter label and avatar depend on three
 * things: whether a student is logged in, whether the map's studentId matches that student, and
 * the map's anonymous flag. After that, each row gets the comment date, star rating and comment
 * text, plus the first entry of the map's reply JSON array if it has one. The list passed to the
 * constructor is shared with the caller, and addItem appends to it.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;

import java.util.List;

public class CommentPartAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's list by reference, so getCount reflects items added here or by the
	 * caller. The data passed to the constructor must not be null, because getCount calls size()
	 * on it.
	 */
	List<ResponseMap> mData;

	public CommentPartAdapter(Context context, List<ResponseMap> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a brand-new row is inflated and has its child views looked up. The holder is stored
		// as the tag so that recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.fragment_comment_list_part_item, null);
			holder.userId = (TextView) convertView.findViewById(R.id.tv_comment_id);
			holder.time = (TextView) convertView.findViewById(R.id.tv_complaint_time);
			holder.star = (RatingBar) convertView.findViewById(R.id.rb_comment);
			holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.replyContainer = (View) convertView.findViewById(R.id.v_comment_reply_container);
			holder.replyContent = (TextView) convertView.findViewById(R.id.tv_comment_reply_content);
			holder.replyTime = (TextView) convertView.findViewById(R.id.tv_reply_time);
			holder.studentPhoto = (ImageView) convertView.findViewById(R.id.iv_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ResponseMap oMap = mData.get(position);
		// Resets the label colour on every bind, because a recycled row may still carry the
		// highlight colour from a row that showed the logged-in student.
		holder.userId.setTextColor(App.INSTANCE.getResources().getColor(R.color.font_color_main));

		// This is null when nobody is logged in, which sends the bind to the outer else branch
		// below.
		Student student = AppContext.getInstance().getLoginedStudent();
		// 默认头像
		Glide.clear(holder.studentPhoto);
		// The preceding clear cancels any image load still pending for a recycled row, so a late
		// result cannot land in this row. The default avatar is then shown until a branch below
		// replaces it.
		holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
		if (student != null) {
			// A missing studentId defaults to an empty string. The row is labelled as the viewer's
			// own only on an exact string match with the logged-in id, and in that case the
			// anonymous flag is not checked.
			if (oMap.getString("studentId", "").equals(student.getId())) {
				TextViewUtils.setText(holder.userId, "我");
				holder.userId.setTextColor(App.INSTANCE.getResources().getColor(R.color.primary));
				// 头像
				if (!TextUtils.isEmpty(oMap.getString("studentPhoto", ""))) {
					// Shows the placeholder first, then has Glide load the URL that
					// AppConfig.createCoachPhotoUrl builds from the stored photo value, with the
					// same placeholder.
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
					String studentPhoto = oMap.getString("studentPhoto", "");
					if (!TextUtils.isEmpty(studentPhoto)) {
						String url = AppConfig.createCoachPhotoUrl(studentPhoto);
						Glide.with(App.INSTANCE).load(url).placeholder(R.drawable.ico_pl_def).into(holder.studentPhoto);
					}
				} else {
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
				}

			} else {
				// 非登录账号
				if (oMap.getString("anonymous", "0").equals("1")) {
					// A row counts as anonymous only when the value is exactly "1". A missing key
					// defaults to "0", so the row falls through to the named branch.
					TextViewUtils.setText(holder.userId, "匿名用户");

					// 1:男,0:女
					if (oMap.getInt("studentGender", 0) == 0) {
						// A missing gender defaults to 0. Any non-zero value, not only 1, gets the
						// other drawable.
						holder.studentPhoto.setImageResource(R.drawable.ico_pl_g);
					} else {
						holder.studentPhoto.setImageResource(R.drawable.ico_pl_b);
					}
				} else {
					// Shows the name as stored; a missing name shows as empty text.
					TextViewUtils.setText(holder.userId, oMap.getString("studentName", ""));

					if (!TextUtils.isEmpty(oMap.getString("studentPhoto", ""))) {
						holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
						String studentPhoto = oMap.getString("studentPhoto", "");
						if (!TextUtils.isEmpty(studentPhoto)) {
							String url = AppConfig.createCoachPhotoUrl(studentPhoto);
							Glide.with(App.INSTANCE).load(url).placeholder(R.drawable.ico_pl_def).into(holder.studentPhoto);
						}
					} else {
						holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
					}
				}
			}
		} else {
			// 未登录

			// 非登录账号
			if (oMap.getString("anonymous", "0").equals("1")) {
				// Uses the same anonymous and named handling as the logged-in case, except that no
				// row can be marked as the viewer's own.
				TextViewUtils.setText(holder.userId, "匿名用户");

				// 1:男,0:女
				if (oMap.getInt("studentGender", 0) == 0) {
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_g);
				} else {
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_b);
				}
			} else {
				TextViewUtils.setText(holder.userId, oMap.getString("studentName", ""));

				if (!TextUtils.isEmpty(oMap.getString("studentPhoto", ""))) {
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
					String studentPhoto = oMap.getString("studentPhoto", "");
					if (!TextUtils.isEmpty(studentPhoto)) {
						String url = AppConfig.createCoachPhotoUrl(studentPhoto);
						Glide.with(App.INSTANCE).load(url).placeholder(R.drawable.ico_pl_def).into(holder.studentPhoto);
					}
				} else {
					holder.studentPhoto.setImageResource(R.drawable.ico_pl_def);
				}
			}

		}

		// The date string is shown exactly as it arrives in the map.
		TextViewUtils.setText(holder.time, oMap.getString("commentsDate", ""));
		// A missing grade defaults to 0, which shows no stars filled.
		holder.star.setRating(oMap.getFloat("commentsGrade", 0));

		// Empty or missing content is replaced by a fixed notice. Visibility is set to VISIBLE in
		// both branches, so a recycled row is always shown.
		if (TextUtils.isEmpty(oMap.getString("commentsContent", ""))) {
			holder.comment.setVisibility(View.VISIBLE);
			TextViewUtils.setText(holder.comment, "此用户没有填写评价。");
		} else {
			holder.comment.setVisibility(View.VISIBLE);
			TextViewUtils.setText(holder.comment, oMap.getString("commentsContent", ""));
		}

		// The reply field holds a JSON array string. If it parses to null or to an empty list, the
		// reply block is hidden; otherwise only its first element's replyContent and replyTime are
		// shown.
		List<ResponseMap> replys = (List<ResponseMap>) JSON.parseArray(oMap.getString("reply", ""), ResponseMap.class);
		if (replys == null || JSON.parseArray(oMap.getString("reply", ""), ResponseMap.class).size() <= 0) {
			// 没有回复
			holder.replyContainer.setVisibility(View.GONE);
		} else {
			// 有回复
			holder.replyContainer.setVisibility(View.VISIBLE);
			TextViewUtils.setText(holder.replyContent, JSON.parseArray(oMap.getString("reply", ""), ResponseMap.class).get(0).getString("replyContent", ""));
			TextViewUtils.setText(holder.replyTime, JSON.parseArray(oMap.getString("reply", ""), ResponseMap.class).get(0).getString("replyTime", ""));
		}

		return convertView;
	}

	/**
	 * Appends to the shared list without notifying observers, so the caller must call
	 * notifyDataSetChanged for the new row to appear.
	 */
	public void addItem(ResponseMap item){
		mData.add(item);
	}
	/**
	 * Caches one row's child views so that rebinding a recycled row reads fields instead of
	 * searching the view tree.
	 */
	class ViewHolder {
		public TextView userId;
		public TextView time;
		public RatingBar star;
		public TextView comment;
		public ImageView studentPhoto;
		public TextView replyContent;
		public TextView replyTime;
		public View replyContainer;
	}
}

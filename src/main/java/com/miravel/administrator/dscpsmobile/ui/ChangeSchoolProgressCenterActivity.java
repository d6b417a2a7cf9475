/*
 * Draws a progress line of four steps, each a circle with line segments joining it to its
 * neighbours. The shape of the line depends on the "applyStatus" string in the launching Intent.
 * Status "1" or "2" colors finished steps solid orange, the current step hollow orange and later
 * steps gray. "0", "3", "4", "5" and "" hide the line and show a tip text instead. Any other
 * value, including a missing extra, leaves the layout exactly as inflated.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;

public class ChangeSchoolProgressCenterActivity extends BaseActivity {

    private Context context;

    /**
     * Shown with a message in place of the progress line when there is nothing to draw.
     */
    @BindView(R.id.load_tip_content)
    protected View vTipContent;
    /**
     * Container for the whole track; it is hidden together with every step inside it.
     */
    @BindView(R.id.ll_progress_line)
    protected LinearLayout llProgressLine;
    /**
     * The step fields follow the order of the track: circle, the line below it, the next step's
     * top line, the next circle, and so on down to imgSqcg.
     */
    @BindView(R.id.img_kxsq)
    protected ImageView imgKxsq;
    @BindView(R.id.line_kxsq_bottom)
    protected View lineKxsqBottom;
    @BindView(R.id.line_zcsq_top)
    protected View lineZcsqTop;
    @BindView(R.id.img_zcsq)
    protected ImageView imgZcsq;
    @BindView(R.id.line_zcsq_bottom)
    protected View lineZcsqBottom;
    @BindView(R.id.line_zrsq_top)
    protected View lineZrsqTop;
    @BindView(R.id.img_zrsq)
    protected ImageView imgZrsq;
    @BindView(R.id.line_zrsq_bottom)
    protected View lineZrsqBottom;
    @BindView(R.id.line_sqcg_top)
    protected View lineSqcgTop;
    @BindView(R.id.img_sqcg)
    protected ImageView imgSqcg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_school_progress_center);
        ButterKnife.bind(this);
        context = getApplicationContext();
        Intent intent = getIntent();
        // Null when the extra is absent; the equals calls below put the constant first, so null
        // falls through every branch without throwing.
        String applyStatus = intent.getStringExtra("applyStatus");
        // Any of these four statuses hides the track and shows the "没有发现新消息" tip.
        if ("0".equals(applyStatus) || "3".equals(applyStatus) || "4".equals(applyStatus) || "5".equals(applyStatus)) {
            llProgressLine.setVisibility(View.GONE);
            vTipContent.setVisibility(View.VISIBLE);
            TextViewUtils.setTipContent(vTipContent, "没有发现新消息");
        } else if ("1".equals(applyStatus)) {
            imgKxsq.setBackgroundResource(R.drawable.round_solid_org);
            lineKxsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            lineZcsqTop.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            imgZcsq.setBackgroundResource(R.drawable.round_hollow_org);
            lineZcsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            lineZrsqTop.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            imgZrsq.setBackgroundResource(R.drawable.round_solid_gray);
            lineZrsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            lineSqcgTop.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            imgSqcg.setBackgroundResource(R.drawable.round_solid_gray);
        } else if ("2".equals(applyStatus)) {
            imgKxsq.setBackgroundResource(R.drawable.round_solid_org);
            lineKxsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            lineZcsqTop.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            imgZcsq.setBackgroundResource(R.drawable.round_solid_org);
            lineZcsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            lineZrsqTop.setBackgroundColor(getResources().getColor(R.color.font_color_orange));
            imgZrsq.setBackgroundResource(R.drawable.round_hollow_org);
            lineZrsqBottom.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            lineSqcgTop.setBackgroundColor(getResources().getColor(R.color.font_color_gray));
            imgSqcg.setBackgroundResource(R.drawable.round_solid_gray);
        } else if ("".equals(applyStatus)) {
            llProgressLine.setVisibility(View.GONE);
            vTipContent.setVisibility(View.VISIBLE);
            TextViewUtils.setTipContent(vTipContent, "查询进度失败");
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }
}

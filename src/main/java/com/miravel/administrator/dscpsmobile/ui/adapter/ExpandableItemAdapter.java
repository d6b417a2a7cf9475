/*
 * Drives a two-level chapter list: level-0 items are chapter headers and level-1 items are
 * sub-chapters, each with its own layout registered by item type. Subject-1 headers expand or
 * collapse on tap. Subject-4 headers and every level-1 item instead open
 * ChapterQuestionTestActivity. If DatabaseManager reports answer history for that chapter and
 * subject, a dialog first offers to continue from the index saved in SharedPrefs or to restart,
 * which clears stored history and progress before launching at index 0.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.model.Level0Item;
import com.miravel.administrator.dscpsmobile.model.Level1Item;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivity;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These view-type values map to layouts in the constructor, and convert switches on them. An
     * item of any other type is left unbound.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Taken from the application-wide App.INSTANCE rather than from the context passed in. It
     * answers the history check and deletes history when the user restarts.
     */
    private DatabaseManager mgr;
    private Context mContext;
    /**
     * The subject passed to the constructor; it goes into each history check and each launch
     * intent.
     */
    private int subject;

    public ExpandableItemAdapter(List<MultiItemEntity> data, Context context, int subject) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        mgr = DatabaseManager.getInstance(App.INSTANCE);
        mContext = context;
        this.subject = subject;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                loadItem0(holder, item);
                break;
            case TYPE_LEVEL_1:
                loadItem1(holder, item);
                break;
        }
    }

    /**
     * Sets the badge according to the header's own m_subject and attaches its click behaviour.
     * Content and question count are set for every header.
     */
    private void loadItem0(final BaseViewHolder holder, MultiItemEntity item) {
        final Level0Item level0Item = (Level0Item) item;
        // For subject 1, ids 11 to 14 get badges "1" to "4" with matching drawables; for example,
        // id 13 gets the third drawable and "3". Other ids leave the badge as it is.
        if(level0Item.m_subject==1) {
            if (level0Item.m_id == 11) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full1);
                holder.setText(R.id.tv_title_num, "1");
            } else if (level0Item.m_id == 12) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full2);
                holder.setText(R.id.tv_title_num, "2");
            } else if (level0Item.m_id == 13) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full3);
                holder.setText(R.id.tv_title_num, "3");
            } else if (level0Item.m_id == 14) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full4);
                holder.setText(R.id.tv_title_num, "4");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the user taps, not when the row is bound, because
                    // expanding or collapsing inserts or removes child rows and shifts later
                    // positions.
                    final int pos = holder.getAdapterPosition();
                    if (level0Item.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                }
            });
        }else if(level0Item.m_subject==4){
            // For subject 4, ids 41 to 47 get badges "1" to "7", while the drawables cycle through
            // only four shapes. For example, id 45 reuses the first drawable with "5", and id 47
            // gets the third drawable with "7".
            if (level0Item.m_id == 41) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full1);
                holder.setText(R.id.tv_title_num, "1");
            } else if (level0Item.m_id == 42) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full2);
                holder.setText(R.id.tv_title_num, "2");
            } else if (level0Item.m_id == 43) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full3);
                holder.setText(R.id.tv_title_num, "3");
            } else if (level0Item.m_id == 44) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full4);
                holder.setText(R.id.tv_title_num, "4");
            }else if (level0Item.m_id == 45) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full1);
                holder.setText(R.id.tv_title_num, "5");
            } else if (level0Item.m_id == 46) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full2);
                holder.setText(R.id.tv_title_num, "6");
            } else if (level0Item.m_id == 47) {
                holder.setBackgroundRes(R.id.tv_title_num, R.drawable.oval_title_full3);
                holder.setText(R.id.tv_title_num, "7");
            }

            // Subject-4 headers behave as leaf rows: a tap starts practice instead of toggling
            // children.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The history check uses both the chapter id and this adapter's subject.
                    if (mgr.hasAnswerHistory(level0Item.m_id,subject)) {
                        // The saved question index is read under the key that
                        // ExamService.getChapterIndexPrefKey builds. It is read before the dialog
                        // opens and captured for the continue button.
                        int last = SharedPrefs.getInt(mContext,ExamService.getChapterIndexPrefKey(level0Item.m_id));
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        // The dialog cannot be dismissed without a choice, so each path ends by
                        // starting the activity.
                        builder.setMessage("是否继续上一次练习?").setCancelable(false).setPositiveButton("继续",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Continue resumes at the saved index with type 3 and the
                                        // adapter's subject. FLAG_ACTIVITY_NEW_TASK allows
                                        // mContext to be a non-Activity context.
                                        Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                                        intent.putExtra("subTitle", level0Item.m_chapters);
                                        intent.putExtra("m_id", level0Item.m_id);
                                        intent.putExtra("last", last);
                                        intent.putExtra("type", 3);
                                        intent.putExtra("subject",subject);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                }).setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Restart first clears practice history for type 3, writes 0 under
                                // "catalog_" plus the chapter id, and deletes this chapter's
                                // answer history in the database. Only then does it launch at
                                // index 0.
                                PracticeHistoryHelper.delAllHistory(3);
                                SharedPrefs.putInt(mContext,"catalog_"+level0Item.m_id,0);
                                mgr.delAnswerHistory(String.valueOf(level0Item.m_id));
                                Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                                intent.putExtra("subTitle", level0Item.m_chapters);
                                intent.putExtra("m_id", level0Item.m_id);
                                intent.putExtra("last", 0);
                                intent.putExtra("type", 3);
                                intent.putExtra("subject",subject);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }).show();
                    } else {
                        // With no answer history there is nothing to resume, so practice opens at
                        // index 0 without a dialog.
                        Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                        intent.putExtra("subTitle", level0Item.m_chapters);
                        intent.putExtra("m_id", level0Item.m_id);
                        intent.putExtra("last", 0);
                        intent.putExtra("type", 3);
                        intent.putExtra("subject",subject);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
            // Applied to every header whatever its subject. The count suffix switches on
            // AppContext.useUyghur.
            holder.setText(R.id.tv_content, level0Item.m_chapters);
            if(AppContext.useUyghur){
                holder.setText(R.id.tv_question_num, level0Item.m_testquestioncount+"سوئال  ");
            }else{
                holder.setText(R.id.tv_question_num, level0Item.m_testquestioncount + "题");
            }
    }

    /**
     * Binds a sub-chapter row. Its click flow repeats the subject-4 header flow, using the level-1
     * item's id and title, whatever the item's subject.
     */
    private void loadItem1(BaseViewHolder holder, MultiItemEntity item) {
        final Level1Item level1Item = (Level1Item) item;
        holder.setText(R.id.tv_content, level1Item.m_chapters);
        if(AppContext.useUyghur){
            holder.setText(R.id.tv_question_num, level1Item.m_testquestioncount+"سوئال  ");
        }else{
            holder.setText(R.id.tv_question_num, level1Item.m_testquestioncount + "题");
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks whether this sub-chapter has answer history under the adapter's subject
                // before choosing between the dialog and a direct start.
                if (mgr.hasAnswerHistory(level1Item.m_id,subject)) {
                    // Reads the resume index before the dialog appears; the continue button passes
                    // it on as "last".
                    int last = SharedPrefs.getInt(mContext,ExamService.getChapterIndexPrefKey(level1Item.m_id));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("是否继续上一次练习?").setCancelable(false).setPositiveButton("继续",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                                    intent.putExtra("subTitle", level1Item.m_chapters);
                                    intent.putExtra("m_id", level1Item.m_id);
                                    intent.putExtra("last", last);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("subject",subject);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }).setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Restart clears type-3 practice history, zeroes the "catalog_" entry
                            // and deletes this sub-chapter's database history before opening the
                            // practice at index 0.
                            PracticeHistoryHelper.delAllHistory(3);
                            SharedPrefs.putInt(mContext,"catalog_"+level1Item.m_id,0);
                            mgr.delAnswerHistory(String.valueOf(level1Item.m_id));
                            Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                            intent.putExtra("subTitle", level1Item.m_chapters);
                            intent.putExtra("m_id", level1Item.m_id);
                            intent.putExtra("last", 0);
                            intent.putExtra("type", 3);
                            intent.putExtra("subject",subject);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }).show();
                } else {
                    // With no history found, the practice starts directly at index 0 with the same
                    // extras and flag.
                    Intent intent = new Intent(mContext, ChapterQuestionTestActivity.class);
                    intent.putExtra("subTitle", level1Item.m_chapters);
                    intent.putExtra("m_id", level1Item.m_id);
                    intent.putExtra("last", 0);
                    intent.putExtra("type", 3);
                    intent.putExtra("subject",subject);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

    }

}

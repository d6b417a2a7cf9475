package com.miravel.widget.SlidingUpPanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.xinty.dscps.client.R;

import java.util.List;

/**
 * 题号面板: one numbered cell per question (position 0 is question 1). The question shown now has
 * an orange frame; the others are green when answered right, red when answered wrong and white
 * when not answered, from the practice history. A tap on a cell goes to the listener.
 */
public class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.NumberViewHolder> {

    public interface OnNumberClickListener {
        void onClick(NumberViewHolder holder, int position);
    }

    private Context context;
    private List<Question> questions;
    private List<PracticeHistoryEntity> histories;
    private int questionIndex;
    private OnNumberClickListener onTopicClickListener;

    public QuestionNumberAdapter(Context context, List<Question> questions, List<PracticeHistoryEntity> histories) {
        this.context = context;
        this.questions = questions;
        this.histories = histories;
    }

    public void setOnTopicClickListener(OnNumberClickListener listener) {
        this.onTopicClickListener = listener;
    }

    /**
     * The 0-based position of the question shown now.
     */
    public int getQuestionIndex() {
        return questionIndex;
    }

    /**
     * Makes the question at index (0-based) the one shown, and redraws its cell and the one shown before.
     */
    public void notifyPageNumberChange(int index) {
        int previousIndex = questionIndex;
        questionIndex = index;
        notifyItemChanged(previousIndex);
        notifyItemChanged(index);
    }

    /**
     * Question q_id on page pageNumber (1-based) has just been answered: its history is read again
     * and its cell redrawn.
     */
    public void notifyQuestionAnswered(int pageNumber, int q_id, int type, int subject) {
        PracticeHistoryEntity answered = PracticeHistoryHelper.getPracticeHistory(type, q_id, subject);
        if (answered == null) {
            return;
        }
        histories.remove(findHistory(q_id));
        histories.add(answered);
        notifyItemChanged(pageNumber - 1);
    }

    /**
     * Redraws every cell, after questions were removed from the list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    private PracticeHistoryEntity findHistory(int q_id) {
        for (PracticeHistoryEntity history : histories) {
            if (history.getQ_id() == q_id) {
                return history;
            }
        }
        return null;
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_examundoneitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final NumberViewHolder holder, int position) {
        holder.number.setText(String.valueOf(position + 1));
        PracticeHistoryEntity history = findHistory(questions.get(position).q_id);
        if (position == questionIndex) {
            holder.state.setImageResource(R.drawable.grid_item_orange_border);
        } else if (history == null) {
            holder.state.setImageResource(R.drawable.exam_undone);
        } else {
            holder.state.setImageResource(history.isRight() ? R.drawable.exam_right : R.drawable.exam_wrong);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopicClickListener != null) {
                    onTopicClickListener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public static class NumberViewHolder extends RecyclerView.ViewHolder {
        ImageView state;
        TextView number;

        public NumberViewHolder(View itemView) {
            super(itemView);
            state = (ImageView) itemView.findViewById(R.id.examUndoneItem_bg);
            number = (TextView) itemView.findViewById(R.id.examUndoneItem_index);
        }
    }
}

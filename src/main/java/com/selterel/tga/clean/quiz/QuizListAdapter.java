package com.selterel.tga.clean.quiz;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.QuizBean;
import com.selterel.basedomain.entity.clean.common.QuizItem;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The quiz list's rows: a game's question, its two options (title and the banker's rate) and the
 * guess button. Tapping an option bets on it; the guess button opens a guess on the game.
 */
public class QuizListAdapter extends ListAdapter2<QuizBean> {

    private OnBetClickListener onBetClickListener;

    public QuizListAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_quiz, new ArrayList<QuizBean>(), layoutManager);
    }

    public void setOnBetClickListener(OnBetClickListener onBetClickListener) {
        this.onBetClickListener = onBetClickListener;
    }

    /** Puts the game answered by a bet in its row. */
    public void replaceItem(int pos, QuizBean bean) {
        datas.set(pos, bean);
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final QuizBean value) {
        holder.getTextView(R.id.tv_quiz_title).setText((position + 1) + "." + value.getTitle());
        holder.getTextView(R.id.tv_quiz_option1).setText(optionText(value, 0));
        holder.getTextView(R.id.tv_quiz_option2).setText(optionText(value, 1));
        holder.getView(R.id.tv_quiz_option1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBetClickListener != null) onBetClickListener.onFirstOptionClick(position, value);
            }
        });
        holder.getView(R.id.tv_quiz_option2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBetClickListener != null) onBetClickListener.onSecondOptionClick(position, value);
            }
        });
        holder.getView(R.id.tv_quiz_guess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBetClickListener != null) onBetClickListener.onGuessClick(position, value);
            }
        });
    }

    private static String optionText(QuizBean bean, int index) {
        if (bean.getItems() == null || bean.getItems().size() <= index || bean.getItems().get(index) == null) {
            return "";
        }
        QuizItem item = bean.getItems().get(index);
        return item.getOdd() == null ? item.getTitle() : item.getTitle() + " " + item.getOdd();
    }

    public interface OnBetClickListener {
        void onGuessClick(int pos, QuizBean bean);

        void onFirstOptionClick(int pos, QuizBean bean);

        void onSecondOptionClick(int pos, QuizBean bean);
    }
}

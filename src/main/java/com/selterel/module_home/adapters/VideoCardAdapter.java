/*
 * Renders one video card per feed item in a linear vlayout section. Each bind writes fixed strings
 * into the card's text views and routes taps on the root and on four action views to the
 * CardActionListener, passing the bound position. The empty-click view and the title get
 * do-nothing handlers that make them clickable, so taps on them are consumed and never reach the
 * root's card click. The count action parses the count view's current text as an int before
 * reporting it.
 */
package com.selterel.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selterel.module_home.data.vo.HomeFeedItem;

import databinding.ItemVideoCardBinding;

import java.util.List;

public class VideoCardAdapter extends DelegateAdapter.Adapter<VideoCardAdapter.CardViewHolder> {

    private List<HomeFeedItem> items;
    private CardActionListener actionListener;
    private boolean selectionEnabled = false;

    public VideoCardAdapter(List<HomeFeedItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, though bind does not read the items themselves.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.binding.titleText.setText("哇哈哈");
        holder.binding.likeCountText.setText("100");
        holder.binding.playCountText.setText("播放：12.3w");
        holder.binding.timeText.setText("时间：2021-10-13");
        holder.binding.countText.setText("9");
        holder.binding.collectCountText.setText("500");
        holder.binding.contentText.setText("这些由人们独自想出的点子更胜一筹。当讨论会的狂热劲头散去，头脑风暴产生的点子其实并没有那么特别,这些由人们独自想出的点子更胜一筹。当讨论会的狂热劲头散去，头脑风暴产生的点子其实并没有那么特别,这些由人们独自想出的点子更胜一筹。当讨论会的狂热劲头散去，头脑风暴产生的点子其实并没有那么特别");
        // Position is captured at bind time, so callbacks report the position from the holder's
        // latest bind.
        holder.binding.getRoot().setOnClickListener(v -> handleCardClick(position, holder, v));
        holder.binding.thirdActionView.setOnClickListener(v -> handleThirdClick(position, v));
        holder.binding.countActionView.setOnClickListener(v -> handleCountEdit(position, holder, v));
        holder.binding.firstActionView.setOnClickListener(v -> handleFirstClick(position, v));
        holder.binding.secondActionView.setOnClickListener(v -> handleSecondClick(position, v));
        // Clicking these views calls only empty methods; the listeners exist so the views absorb
        // the tap.
        holder.binding.emptyClickView.setOnClickListener(v -> onEmptyClick(v));
        holder.binding.titleText.setOnClickListener(v -> onTitleClick(v));
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the outer list supplies the root's layout params.
        return new CardViewHolder(ItemVideoCardBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * ViewHolder 实例缓存
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        private final ItemVideoCardBinding binding;

        public CardViewHolder(@NonNull ItemVideoCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 处理条目整体的点击事件
     */
    private void handleCardClick(int position, CardViewHolder holder, View view) {
        if (actionListener != null) {
            // Hands over the card's root rather than the tapped view, though both are the root for
            // this listener.
            actionListener.onCoverClick(position, holder.binding.getRoot());
        }
    }

    private void handleThirdClick(int position, View view) {
        if (actionListener != null) {
            actionListener.onThirdAction(position);
        }
    }

    private void handleCountEdit(int position, CardViewHolder holder, View view) {
        if (actionListener != null) {
            // Reads whatever countText shows: after a bind it holds "9", so this reports
            // onCountChanged(position, 9); empty or non-numeric text throws NumberFormatException.
            actionListener.onCountChanged(position, Integer.parseInt(holder.binding.countText.getText().toString()));
        }
    }

    private void handleFirstClick(int position, View view) {
        if (actionListener != null) {
            actionListener.onFirstAction(position);
        }
    }

    private void handleSecondClick(int position, View view) {
        if (actionListener != null) {
            actionListener.onSecondAction(position);
        }
    }

    /**
     * 接口封装一下列表的操作事件
     */
    public interface CardActionListener {
        void onCoverClick(int position, View view);

        void onFirstAction(int position);

        void onSecondAction(int position);

        void onThirdAction(int position);

        /**
         * total is the integer parsed from the card's count text at the moment of the tap.
         */
        void onCountChanged(int position, int total);
    }

    /**
     * 空的事件，不关心点击事件，但是需要拦截
     */
    private static void onEmptyClick(View view) {

    }

    /**
     * No-op title handler; attaching it makes the title consume taps instead of passing them to
     * the card root.
     */
    private static void onTitleClick(View view) {

    }
}

/*
 * Adapter that always shows three rank slots from the first three ranked users. Slots with no user
 * get a default avatar and no badge; slots with a user get a numbered badge and their avatar.
 * Every slot reports a tap to the listener with its position.
 */
package com.selterel.tga.clean.suipaipush.rank;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.tga.R;
import com.selterel.lzutils.android.ImageLoader;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private int itemWidth;
  private List<RankItem> items;
  private LayoutInflater inflater;
  private OnItemClickListener listener;
  private Context context;
  private int type;

  public RankAdapter(Context context, OnItemClickListener listener,
      List<RankItem> roomItems, int type) {
    // The inflater is always null at this point, so it is always created from the given context.
    if (this.inflater == null) {
      this.inflater = LayoutInflater.from(context);
    }
    this.listener = listener;
    // With three or fewer entries the caller's list itself is kept, so changes the caller makes
    // later show up after a notify; with more, a subList view of the first three is kept.
    if (roomItems.size() > 3){
      this.items = roomItems.subList(0,3);
    }else {
      this.items = roomItems;
    }
    this.context = context;
    this.type = type;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.rank_list_item, parent, false);
    ItemHolder holder = new ItemHolder(itemView);
    itemWidth = holder.getWidth();

    return holder;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ItemHolder itemHolder = (ItemHolder) holder;
    // A position past the last item shows a placeholder, e.g. with 2 items position 2 gets the
    // default icon and no badge.
    if (items != null && items.size() - 1 < position){
      itemHolder.circleNum.setVisibility(View.GONE);
      itemHolder.imgItem.setImageResource(R.drawable.img_user_icon80);
    }else{
      RankItem item = items.get(position);
      itemHolder.circleNum.setVisibility(View.VISIBLE);
      setRankBadge(itemHolder.circleNum,position);
      // An empty avatar URL falls back to the default icon; type is passed to the image loader
      // unchanged.
      if (!TextUtils.isEmpty(item.getAvatar())){
        ImageLoader.load(((ItemHolder) holder).imgItem,item.getAvatar(),type,true);
      }else {
        ((ItemHolder) holder).imgItem.setImageResource(R.drawable.img_user_icon80);
      }

    }
    // The listener receives the position captured when this row was bound.
    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(v, position);
        }
      }
    });
  }

  /**
   * Positions 0, 1 and 2 get badges 1, 2 and 3 with their own backgrounds; any other position
   * leaves the view unchanged.
   */
  private void setRankBadge(TextView circle_num, int position) {

    switch (position){
      case 0:
        circle_num.setText("1");
        circle_num.setBackgroundResource(R.drawable.shape_order_first);
        break;
      case 1:
        circle_num.setText("2");
        circle_num.setBackgroundResource(R.drawable.shape_order_second);
        break;
      case 2:
        circle_num.setText("3");
        circle_num.setBackgroundResource(R.drawable.shape_order_third);
        break;
    }
  }

  @Override public int getItemCount() {
    // Fixed at three so the strip always shows three slots whatever the data size.
    return 3;
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int pos);
  }

  /**
   * Holds the row's views and records the row's measured width on every pre-draw, so getWidth
   * returns 0 until the row is first drawn.
   */
  static class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rank_iv_personal) SimpleDraweeView imgItem;
    @BindView(R.id.circle_num) TextView circleNum;
    View itemView;
    private int width;

    public ItemHolder(final View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
      itemView.getViewTreeObserver()
          .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
              width = itemView.getMeasuredWidth();
              return true;
            }
          });
    }

    public int getWidth() {
      return width;
    }
  }
}

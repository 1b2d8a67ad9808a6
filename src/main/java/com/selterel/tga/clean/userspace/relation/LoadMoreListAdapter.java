package com.selterel.tga.clean.userspace.relation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

import java.util.List;

/**
 * The users of a follow (pageType 1) or fans (pageType 0) list, each with a button that follows
 * or unfollows them as the signed-in user's follow status says.
 */
public class LoadMoreListAdapter extends ListAdapter2<RelationBean> {

    /** Follow the user. */
    public static final int ACTION_FOLLOW = 1;
    /** Stop following the user. */
    public static final int ACTION_UNFOLLOW = 0;

    /** Told when a row's follow button is tapped and what became of the change. */
    public interface OnLoadMoreListener {
        void onOperateSuccess(int pageType, boolean isOperate, RelationBean relationBean);

        void onOperateFailed(String msg);

        void onActionClick(int pageType, RelationBean relationBean, int action);
    }

    private final int pageType;
    private final OnLoadMoreListener listener;
    private RecyclerView listView;

    public LoadMoreListAdapter(Context context, RecyclerView.LayoutManager layoutManager, int pageType,
                               OnLoadMoreListener listener) {
        super(context, R.layout.item_relation_user, null, layoutManager);
        this.pageType = pageType;
        this.listener = listener;
    }

    public void bindListView(RecyclerView listView) {
        this.listView = listView;
    }

    /** Puts the changed user in place of the row with the same uid. */
    public void updateItem(int pageType, RelationBean relationBean) {
        if (pageType != this.pageType) {
            return;
        }
        List<RelationBean> items = getDataList();
        for (int i = 0; i < items.size(); i++) {
            if (relationBean.uid != null && relationBean.uid.equals(items.get(i).uid)) {
                items.set(i, relationBean);
                notifyItemChanged(i + getHeaderCount());
                return;
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, int position, final RelationBean item) {
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvRelationAvatar), item.avatar);
        holder.getTextView(R.id.tvRelationName).setText(item.nickname);
        ((LevelView) holder.getView(R.id.levRelation)).setLevel("user", item.newGrade);
        holder.getView(R.id.ivRelationIsLive).setVisibility(item.isLive ? View.VISIBLE : View.GONE);
        final boolean following = item.followStatus == 1 || item.followStatus == 2;
        holder.getTextView(R.id.tvRelationAction).setText(context.getString(item.followStatus == 2
                ? R.string.subscribe_each_other : following ? R.string.has_sub : R.string.subscribe));
        holder.getView(R.id.tvRelationAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(pageType, item, following ? ACTION_UNFOLLOW : ACTION_FOLLOW);
                }
            }
        });
    }
}

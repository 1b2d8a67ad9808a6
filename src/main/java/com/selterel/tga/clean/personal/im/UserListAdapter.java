package com.selterel.tga.clean.personal.im;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.ImUserInfoBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The private-chat partners; one is selected (its lines are shown). A tap on a row or on its close
 * icon goes to the item-child listener.
 */
public class UserListAdapter extends ListAdapter2<ImUserInfoBean> {

    private int selectedPosition = -1;

    public UserListAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_im_user, new ArrayList<ImUserInfoBean>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, final int position, ImUserInfoBean value) {
        holder.getTextView(R.id.tvImUserName).setText(value.getUsername());
        holder.itemView.setSelected(value.isSelect());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(v, position);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.getView(R.id.imgImClose).setOnClickListener(click);
    }

    public List<ImUserInfoBean> getUsers() {
        return getData();
    }

    public void setUsers(List<ImUserInfoBean> users) {
        selectedPosition = -1;
        setData(new ArrayList<>(users));
    }

    public void addUsers(List<ImUserInfoBean> users) {
        addData(users);
    }

    public void remove(ImUserInfoBean bean) {
        int index = getData().indexOf(bean);
        if (index >= 0) {
            getData().remove(index);
            if (index == selectedPosition) selectedPosition = -1;
            else if (index < selectedPosition) selectedPosition--;
            notifyDataSetChanged();
        }
    }

    /** Marks position selected; sync redraws the list at once. */
    public void setSelected(int position, boolean sync) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(i == position);
        }
        selectedPosition = position;
        if (sync) notifyDataSetChanged();
    }

    /** The partner at position is the one whose lines are shown now. */
    public void selectUser(int position, ImUserInfoBean bean) {
        if (position >= 0 && position < getData().size() && getData().get(position) == bean) {
            setSelected(position, true);
        }
    }

    public long getSelectedConcatId() {
        return selectedPosition >= 0 && selectedPosition < getData().size() ? getData().get(selectedPosition).getUid() : 0;
    }

    public boolean containsConcatId(long concatId) {
        return indexOf(concatId) >= 0;
    }

    public void removeByConcatId(long concatId) {
        int index = indexOf(concatId);
        if (index >= 0) remove(getData().get(index));
    }

    /** Inserts the partner at position; -1 when it is already listed. */
    public int insertUser(int position, ImUserInfoBean bean) {
        if (bean == null || containsConcatId(bean.getUid())) return -1;
        getData().add(position, bean);
        if (selectedPosition >= position) selectedPosition++;
        notifyDataSetChanged();
        return position;
    }

    private int indexOf(long uid) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUid() == uid) return i;
        }
        return -1;
    }
}

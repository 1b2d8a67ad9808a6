/*
 * Shows a list of comment rows. initImmersionBar adds ten copies of the string "i" to items,
 * attaches a VirtualLayoutManager and a CommentAdapter that holds the same list object, and then
 * registers an item-click callback.
 */
package com.selterel.module_msg.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.selterel.module_msg.adapter.CommentAdapter;
import com.selterel.tga.BaseAc;

import databinding.CommentBinding;

import java.util.ArrayList;
import java.util.List;

public class CommentAc extends BaseAc<CommentBinding> {
    private VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    private List<String> items = new ArrayList<>();
    /**
     * Built over the same list as items, so its row count follows whatever initImmersionBar adds
     * before setAdapter.
     */
    private CommentAdapter adapter = new CommentAdapter(items);
    private int index = 0;


    private void setupListener() {
        adapter.setClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onItemClick(String bean) {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        for (int i = 0; i < 10; i++) {
            items.add("i");
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        setupListener();
    }

    @NonNull
    @Override
    protected CommentBinding createBinding() {
        return CommentBinding.inflate(getLayoutInflater());
    }
}

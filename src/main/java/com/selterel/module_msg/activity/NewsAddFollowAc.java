/*
 * Shows a list of follow rows. initImmersionBar adds ten copies of "bean" to items, which
 * NewsAddFollowAdapter shares by reference, then attaches the layout manager and adapter and
 * registers a click callback.
 */
package com.selterel.module_msg.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.selterel.module_msg.adapter.NewsAddFollowAdapter;
import com.selterel.tga.BaseAc;

import databinding.NewsAddFollowBinding;

import java.util.ArrayList;
import java.util.List;

public class NewsAddFollowAc extends BaseAc<NewsAddFollowBinding> {
    private VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    private List<String> items = new ArrayList<>();
    private NewsAddFollowAdapter adapter = new NewsAddFollowAdapter(items);
    private int index = 0;


    private void setupListener() {
        adapter.setClickListener(new NewsAddFollowAdapter.NewsClickListener() {
            @Override
            public void onItemClick(String bean) {
                // Called from a row's follow text, not from the whole row, and shows a short toast
                // with fixed text.
                ToastUtils.showShort("关注");
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        for (int i = 0; i < 10; i++) {
            items.add("bean");
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        // Stops the list from passing its scroll deltas on to a scrolling parent.
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        setupListener();
    }

    @NonNull
    @Override
    protected NewsAddFollowBinding createBinding() {
        return NewsAddFollowBinding.inflate(getLayoutInflater());
    }
}

/*
 * Shows message strings in a RecyclerView. loadData appends five entries to items, attaches a
 * VirtualLayoutManager and a MsgAdapter, and sets a click listener that shows a short toast. The
 * adapter is built on this same items list, so entries added to the list are the ones the adapter
 * shows.
 */
package com.selterel.module_msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.selterel.module_msg.adapter.MsgAdapter;
import com.selterel.tga.BaseLoadingFragment;

import databinding.FragmentMsgListBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_msg/Fragment/MsgList")
public class MsgListFragment extends BaseLoadingFragment {
    private FragmentMsgListBinding binding;
    private VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
    private List<String> items = new ArrayList<>();
    private MsgAdapter adapter = new MsgAdapter(items);
    private int counter = 0;

    @Override
    public void loadData() {
        // Adds "i0" to "i4" before setAdapter, so the first layout already shows them without a
        // notify call; the list is never cleared, so each further loadData call appends five more.
        for (int i = 0; i < 5; i++) {
            items.add("i" + i);
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        setupAdapterListener();

    }

    private void setupAdapterListener() {
        adapter.setClickListener(new MsgAdapter.MsgClickListener() {
            @Override
            public void onItemClick(String msg) {
                ToastUtils.showShort("点击");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMsgListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

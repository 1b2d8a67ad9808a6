/*
 * Shows a dialog whose layout holds a RecyclerView, which ButterKnife binds to mInteractList. When
 * data initialisation runs, the dialog fills that list with a MyInteractAdapter.
 */
package com.selterel.tga.clean.interact;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.clean.interaction.myinteract.MyInteractAdapter;

public class InteractListDialog extends BaseDialogFragment {

    @BindView(R.id.rlv_list)
    RecyclerView mInteractList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built with the dialog's context and a LinearLayoutManager on that same
        // context; a LinearLayoutManager lays items out vertically by default.
        MyInteractAdapter adapter = new MyInteractAdapter(getContext(), new LinearLayoutManager(getContext()));
        mInteractList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_interact_list;
    }
}

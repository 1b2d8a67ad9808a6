/*
 * Shows a full-width dialog listing users' contribution scores. It is filled first from the
 * serialized list stored under "userContriList" in its arguments, and setContriList can replace
 * that list later. onCreateView sets up the dialog window, inflates the layout, connects the
 * RecyclerView to a PkContriAdapter and loads the argument list. The presenter is created only
 * afterwards, in onViewCreated. onResume resizes the window each time the dialog comes back to the
 * foreground.
 */
package com.selterel.pkroom.pk.frag;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.adapter.PkContriAdapter;
import com.selterel.pkroom.pk.basedialogfrag.BaseDialogFragment;
import com.selterel.pkroom.pk.presenter.ContriPresenter;
import com.selterel.pkroom.pk.contract.ContriView;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PkContriDialogFragment extends BaseDialogFragment<ContriPresenter> implements ContriView, DialogView {

    private List<UserScoreEntity> contriList = new ArrayList<>();
    private PkContriAdapter contriAdapter;
    private RecyclerView contriRecyclerView;
    private View backButton;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setWindowAnimations(R.style.dialogAnimLandscape);

        rootView = inflater.inflate(R.layout.lzpk_dialog_pk_contri, container, false);

        contriRecyclerView = (RecyclerView) rootView.findViewById(R.id.lzpk_contri_list);
        backButton = rootView.findViewById(R.id.lzpk_contri_back);
        contriAdapter = new PkContriAdapter(getActivity());

        initRecyclerView();
        loadArgumentsData();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved, unlike dismiss.
                dismissAllowingStateLoss();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only after onCreateView, so nothing called during view creation
        // may use it.
        presenter = new ContriPresenterImpl(this);
    }

    @Override
    public void onResume() {
        // Sizing is redone on every resume, before the superclass call.
        updateWindowLayout();
        super.onResume();
    }

    public void updateWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int marginTop = ScreenUtil.getStatusBarHeight(getContext());
        // Height is the screen width minus the status-bar height, e.g. a 1080 px width and a 72 px
        // status bar give 1008 px.
        params.height = ScreenUtil.getScreenWidth(getContext()) - marginTop;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    private void initRecyclerView() {
        contriRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        contriRecyclerView.setAdapter(contriAdapter);
    }

    private void loadArgumentsData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The adapter receives this list object itself. If the key is absent, contriList
            // becomes null, and setContriList later replaces it with a new list.
            contriList = (List<UserScoreEntity>) bundle.getSerializable("userContriList");
            contriAdapter.setEntries(contriList);
        }
    }

    @Override
    public void setContriList(List<UserScoreEntity> list) {
        // Calls that arrive before onCreateView has created the adapter are ignored. Otherwise the
        // held list is emptied and refilled, so the adapter keeps the same instance, and a null
        // list leaves it empty.
        if (null != contriAdapter) {
            if (null != contriList) {
                contriList.clear();
            } else {
                contriList = new ArrayList<>();
            }
            if (null != list) {
                contriList.addAll(list);
            }
            contriAdapter.setEntries(contriList);
        }
    }
}

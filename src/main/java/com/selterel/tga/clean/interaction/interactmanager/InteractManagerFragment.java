/*
 * Shows the full list of interaction tasks in a vertical RecyclerView. It asks the presenter to
 * load them when the view is set up, when the fragment is shown again and when the error view is
 * tapped, and it renders the result through showInteractData. Tapping a row hands that row's
 * InteractBean to the listener given to setListener, which opens the detail page, and back
 * navigation goes to the same listener. A section decoration reads from the adapter and is
 * invalidated on each full data change, so its headers follow the new list.
 */
package com.selterel.tga.clean.interaction.interactmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import javax.inject.Inject;

import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.coreviews.decoration.SectionDecoration;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.interaction.fragmentmanager.FragmentArg;
import com.selterel.tga.clean.interaction.fragmentmanager.InteractFragmentListener;
import com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragment;

public class InteractManagerFragment extends MvpStatusFragment implements InteractManagerView {
    public static final String TAG = InteractManagerFragment.class.getSimpleName();
    @Inject
    InteractManagerPresenter presenter;
    private InteractManagerAdapter adapter;//直播间全部互动任务列表adapter
    /**
     * Set only through setListener; while it is null, row clicks and goBack do nothing.
     */
    private InteractFragmentListener fragmentController;
    @BindView(R.id.rlv_interact)
    RecyclerView rlvInteract;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns whatever the injected presenter field holds, so it yields null unless
        // initComponent has already run.
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rlvInteract.setLayoutManager(layoutManager);
        adapter = new InteractManagerAdapter(getContext());
        adapter.setOnItemClickListener(new InteractManagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, InteractBean interactBean) {
                // Navigation needs both a controller and a bean; the bean travels inside a
                // FragmentArg keyed by the detail page's key, with an empty title.
                if (fragmentController != null && interactBean != null) {
                    fragmentController.showFragment(InteractDetailFragment.INTERACT_KEY, InteractManagerFragment.this
                            , new FragmentArg(InteractDetailFragment.INTERACT_KEY, "", interactBean));
                }
            }
        });
        rlvInteract.setAdapter(adapter);
        final SectionDecoration decoration = new SectionDecoration(adapter);
        rlvInteract.addItemDecoration(decoration);
        // onChanged fires only for whole-data notifications, so the decoration recomputes its
        // sections after a full reload but not after per-item range updates.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (decoration != null) {
                    decoration.invalidate();
                }
            }
        });
        presenter.loadData();
    }

    protected InteractManagerPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interact_manager;
    }

    @Override
    public void showInteractData(InteractData interactData) {
        // A null result is treated as a failed load and shows the error state; any non-null data
        // clears the loading or error status before it replaces the adapter contents.
        if (interactData == null) {
            showError(true);
        } else {
            showDefaultStatus();
            updateAdapter(interactData);
        }
    }

    private void updateAdapter(InteractData interactData) {
        if (adapter != null && interactData != null) {
            adapter.setData(interactData);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so the list is fetched anew on
        // every return rather than kept from the first load.
        if (presenter != null && !hidden) {
            presenter.loadData();
        }
    }

    public void setListener(InteractFragmentListener fragmentController) {
        this.fragmentController = fragmentController;
    }

    @Override
    public void goBack() {
        if (fragmentController != null) {
            fragmentController.handleBack();
        }
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Lets the base class handle the tap first, then retries the same load.
        if (presenter != null) {
            presenter.loadData();
        }
    }
}

/*
 * Shows a space post's header and its comment list. initData fills headerData, spaceUid, isDeleted
 * and positionInAdapter from the launch intent through QtSpaceThingCommentActivity. It hands the
 * header data and uid to the header view and asks the injected CommentPresenter for comments.
 * markLoading and resetNoMoreToast, overridden from the list base class, also call loadComments.
 * Taps on header images arrive through onItemClick and open an image detail fragment.
 */
package com.selterel.tga.clean.userspace.things;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.basedomain.entity.clean.spacething.ThingComment;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class SpaceThingCommentActivity extends MvpListActivity implements AdapterView.OnItemClickListener, CommentPresenter.CommentView {


    /**
     * Set by initComponent through the sub-component; createPresenter only returns this field, so
     * it yields null until injection has run.
     */
    @Inject
    CommentPresenter presenter;
    @BindView(R.id.spaceCommentHeaderView)
    SpaceThingCommentHeaderView mHeaderView;

    /**
     * Filled by QtSpaceThingCommentActivity.injectExtras; it must be non-null by the end of
     * initData, since its id is read there and on every reload.
     */
    Discover headerData;

    int spaceUid;

    boolean isDeleted;

    int positionInAdapter;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<ThingComment> createAdapter() {
        return new CommentListAdapter(this, R.layout.item_space_thing_comment, layoutManager);
    }

    public CommentPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
            getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
            getTitleBar().setTitleText(R.string.space_comment_activity);
        }
        // Must run before the header view and presenter are set up, because they read spaceUid and
        // headerData filled here.
        QtSpaceThingCommentActivity.injectExtras(this);
        mHeaderView.setmListener(this);
        // The header view compares this uid with the post's author to decide whether to show its
        // delete button, so it is set before the entity.
        mHeaderView.setCurrentUid(String.valueOf(spaceUid));
        mHeaderView.setSpaceThingEntity(headerData);

        // Passes true here and in resetNoMoreToast, and false in markLoading.
        presenter.loadComments(true, headerData.getId());
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        presenter.loadComments(true, headerData.getId());
    }

    @Override
    public synchronized void markLoading() {
        super.markLoading();
        presenter.loadComments(false, headerData.getId());
    }

    private void showImageDetail(View view, int position) {
        // The tag is the URL array that the header view's grid listener puts on the tapped cell
        // just before forwarding the click; position indexes into it.
        String[] strings = (String[]) view.getTag(R.id.space_thing_img_urls_key);
        ArrayList<String> urlList = new ArrayList<>(Arrays.asList(strings));
        Rect startRect = new Rect();
        // Screen rectangle of the tapped cell, passed to the detail fragment along with the URLs
        // and the index.
        view.getGlobalVisibleRect(startRect);
        SpaceThingImageDetailFragment detailFragment = SpaceThingImageDetailFragment.newInstance(urlList, position, startRect);
        detailFragment.show(getSupportFragmentManager(), "space_image_detail");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reached through the header view, which received this activity via setmListener in
        // initData.
        showImageDetail(view, position);
    }
}

/*
 * Lists a user's feed items in a vertical RecyclerView and passes loading, liking, deleting and
 * commenting to SpaceThingsPresenter. The fragment reports user actions to the presenter and gets
 * view updates back, such as showLiveHeader. A refresh is requested each time the fragment becomes
 * visible, and load-more asks for the next batch, both for the userId field. Child clicks are
 * routed by view id, and item tags carry the item id, user id or image URLs that each action
 * needs. A tap on an image opens SpaceThingImageDetailFragment, starting from the tapped view's
 * on-screen bounds.
 */
package com.selterel.tga.clean.userspace.things;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.basedomain.entity.clean.spacething.LiveInfo;
import com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Describe: 发现
 */

public class SpaceThingsFragment extends MvpListFragment implements SpaceThingsAdapter.OnUidChangeListener, SpaceThingsPresenter.SpaceThingsView {

    /**
     * Returned by createPresenter. The load, like and delete calls below go through this field,
     * and the startup in initData goes through the base class's presenter.
     */
    public SpaceThingsPresenter spaceThingsPresenter;
    private SpaceThingsAdapter spaceThingsAdapter;
    /**
     * Profile owner whose items are loaded. Avatar taps on this same user do not open a profile.
     */
    int userId;
    SpaceThingsEntity spaceThingsEntity;
    private SpaceThingLiveHeaderView liveHeaderView;

    @Override
    public BasePresenter2 createPresenter() {
        return getSpaceThingsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_things;
    }


    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<Discover> createAdapter() {
        // The adapter is kept in a typed field so initData can pass it the uid and the listener,
        // and removeItem can edit its list.
        spaceThingsAdapter = new SpaceThingsAdapter(activity, new SpaceThingsItemDelegate(), layoutManager);
        return spaceThingsAdapter;
    }

    public SpaceThingsPresenter getSpaceThingsPresenter() {
        return spaceThingsPresenter;
    }

    @Override
    protected void initData() {
        super.initData();
        spaceThingsAdapter.setUid(((SpaceThingsPresenter) presenter).getUserAccount().getUid());
        spaceThingsAdapter.setOnUidChangeListener(this);
        // Runs before initSpaceThings, which is given spaceThingsEntity as it stands once this
        // call has returned.
        QtSpaceThingsFragment.injectArgs(this);
        refreshLayout.setEnableMoveByInit(true);
        ((SpaceThingsPresenter) presenter).initSpaceThings(spaceThingsEntity, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (spaceThingsPresenter != null) {
            // true requests a fresh load. startLoadMore passes false for the next batch for the
            // same userId.
            spaceThingsPresenter.loadSpaceThings(true, userId);
        }
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (spaceThingsPresenter != null) {
            spaceThingsPresenter.loadSpaceThings(false, userId);
        }
    }

    /**
     * A null entity removes the header. Otherwise the one header view is created on first use,
     * added and refilled, so later updates reuse it.
     */
    @Override
    public void showLiveHeader(LiveInfo liveInfoEntity) {
        if (liveInfoEntity == null) {
            adapter.removeHeaderView();
            return;
        }
        if (liveHeaderView == null) {
            liveHeaderView = new SpaceThingLiveHeaderView(getContext());
        }
        adapter.addHeaderView(liveHeaderView);
        if (liveHeaderView != null) {
            liveHeaderView.setSpaceThingEntity(liveInfoEntity);
        }
    }

    /**
     * 删除动态
     */
    private void removeItem(int position) {
        // The row is removed from the list before the delete request is sent, so it disappears at
        // once. The whole list is then redrawn, not just that row.
        spaceThingsAdapter.getDataList().remove(position);
        spaceThingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The item's id is taken from a tag on the clicked child view. When the tag is absent, the
        // delete and like cases do nothing.
        Object tag = view.getTag(R.id.space_thing_id_key);

        switch (view.getId()) {
            case R.id.richThingDeleteBtn:
                if (tag != null) {
                    // The tag has to be an Integer; the cast unboxes it, and any other type would
                    // throw here.
                    int thingId = (int) tag;
                    removeItem(position);
                    spaceThingsPresenter.deleteThing(thingId);
                }
                break;
            case R.id.richThingLikeBtn:
            case R.id.systemThingLikeBtn:
                if (tag != null) {
                    // The button's current selected state goes to the presenter with the id, so it
                    // can tell whether this click likes or unlikes.
                    boolean selected = view.isSelected();
                    int thingId = (int) tag;
                    spaceThingsPresenter.likeThing(selected, thingId);
                }
                break;
            case R.id.richThingCommentBtn:
                if (position >= 0) {
                    Toast.makeText(activity, "onClick position" + position, Toast.LENGTH_SHORT).show();
                    Discover thingsEntity = (Discover) spaceThingsAdapter.getItem(position);
                    // Request code 35 must match the check in onActivityResult for the comment
                    // screen's result to be read.
                    QtSpaceThingCommentActivity.getInstance()
                            .setHeaderData(thingsEntity)
                            .setRequestCode(35)
                            .startForResult(this);
                }

                break;
            default:
                // Avatar images carry a user id tag. A tap opens that user's space, unless it is
                // the user already shown. Image views without the tag do nothing.
                if (view instanceof SimpleDraweeView) {
                    Object userIdTag = view.getTag(R.id.space_thing_user_id_key);
                    if (userIdTag != null) {
                        int userId = (int) userIdTag;
                        if (userId == this.userId) {
                            break;
                        }
                        QtUserSpaceActivity
                                .getInstance()
                                .userId(userId)
                                .startForResult(this);
                    }
                    break;
                }
                // Any other child view is handled by the base class.
                super.onItemChildClick(view, position);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the comment screen is read. Every result still reaches
        // super afterward.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            QtSpaceThingCommentActivity.ArgsData argsData = QtSpaceThingCommentActivity.readArgs(data);
            int mPositionInAdapter = argsData.getMPositionInAdapter();
            boolean mIsDeleted = argsData.getMIsDeleted();
            if (mIsDeleted) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The clicked view has to carry its image URLs as a String[] under this key. The click
        // position becomes the start page in the dialog.
        Object tag = view.getTag(R.id.space_thing_img_urls_key);
        String[] stringArray = (String[]) (String[]) tag;
        ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(stringArray));
        Rect rect = new Rect();
        // The view's visible bounds on screen become the starting frame for the dialog's entry
        // animation.
        view.getGlobalVisibleRect(rect);
        SpaceThingImageDetailFragment.newInstance(imageUrls, position, rect)
                .show(getChildFragmentManager(), "space_image_detail");
    }

}

/*
 * Shows a live broadcast as a header card: cover image, host avatar, host name, audience count,
 * title and a share button. setSpaceThingEntity fills every view from one LiveInfo, and a null
 * entity leaves the card unchanged. The cover's aspect ratio comes from the live type. The name
 * and audience count are placed into string resources and rendered as HTML, so the resource
 * templates can carry markup.
 */
package com.selterel.tga.clean.userspace.things;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.spacething.LiveInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.clean.view.share.ShareHelper;

public class SpaceThingLiveHeaderView extends BaseFrameLayout {

    @BindView(R.id.liveThingAvatarIv)
    SimpleDraweeView liveThingAvatarIv;
    @BindView(R.id.liveThingNameTv)
    TextView liveThingUserNameTv;
    @BindView(R.id.liveThingAudienceTv)
    TextView liveThingAudienceTv;
    @BindView(R.id.liveThingContent)
    TextView liveThingContent;
    @BindView(R.id.liveImageCoverIv)
    SimpleDraweeView liveImageCoverIv;
    @BindView(R.id.liveThingShareBtn)
    LinearLayout liveThingShareBtn;

    public SpaceThingLiveHeaderView(Context context) {
        super(context);
    }

    public SpaceThingLiveHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceThingLiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpaceThingEntity(LiveInfo liveInfoEntity) {
        if (liveInfoEntity == null) {
            return;
        }
        // Type "0" gives a wide cover (width to height 1.618) and type "1" a square one. Any other
        // value leaves the ratio the cover already had, which can be a ratio from an earlier
        // entity when the same view is reused.
        switch (liveInfoEntity.getLive_type()) {
            case "0":
                liveImageCoverIv.setAspectRatio(1.618f);
                break;
            case "1":
                liveImageCoverIv.setAspectRatio(1f);
                break;
        }
        liveImageCoverIv.setImageURI(liveInfoEntity.getLive_pic());
        liveThingAvatarIv.setImageURI(liveInfoEntity.getUser_avatar());
        // The resource is used as a format template with the user name as its argument, and the
        // result is parsed as HTML. That markup can style the name inside the sentence.
        String liveThingUserName = String.format(getResources().getString(R.string.live_thing_user_name), liveInfoEntity.getUser_name());
        liveThingUserNameTv.setText(Html.fromHtml(liveThingUserName));
        String liveThingAudienceCount = String.format(getResources().getString(R.string.live_thing_audience_count), liveInfoEntity.getOnline_count());
        liveThingAudienceTv.setText(Html.fromHtml(liveThingAudienceCount));
        // The title is treated as HTML as well, so tags in it are rendered, not shown as text.
        liveThingContent.setText(Html.fromHtml(liveInfoEntity.getTitle()));
    }

    @Override
    protected int getLayout() {
        return R.layout.item_space_live_thing;
    }

    @Override
    protected void initViews() {
        liveThingShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only constructs a ShareHelper with this view's context; nothing is
                // passed about the live item shown.
                new ShareHelper(getContext());
            }
        });
    }
}

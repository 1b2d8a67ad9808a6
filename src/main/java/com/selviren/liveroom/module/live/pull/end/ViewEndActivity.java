/*
 * Shows the screen seen after a live broadcast ends, with the singer's name, avatar, a blurred
 * cover background and a follow button. initArgs copies the Intent extras into fields, and
 * initView inflates the layout and fills it through fillSingerInfo, which reads those fields. For
 * that reason initArgs has to run before initView. initEvents tags the clickable views for
 * ViewEndActPresenter.onClick, which reads roomId, singerId and follow through the getters. The
 * follow field changes only in updateFollow, which is called here at fill time and by the
 * presenter when follow events arrive.
 */
package com.selviren.liveroom.module.live.pull.end;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActivity;
import com.selviren.liveroom.utils.ImageLoader;

public class ViewEndActivity extends BaseMvpActivity<ViewEndActPresenter> {

    private SimpleDraweeView singerIcon;
    private TextView singerName;
    private TextView followStatus;
    private TextView moreSinger;
    private View close;
    private String name;
    private String imgUrl;
    /**
     * Mirrors the follow button's current state; the presenter reads it to skip sending a follow
     * request twice.
     */
    private boolean follow;
    /**
     * Defaults to 0 when the Intent has no "roomId" extra; singerId below behaves the same way.
     */
    private int roomId;
    private int singerId;
    private String bgUrl;
    private SimpleDraweeView endBg;

    @Override
    protected void initArgs() {
        // Without an Intent every field keeps its default: null strings, false and 0.
        if(getIntent() != null){
            Intent intent = getIntent();
            name = intent.getStringExtra("singerName");
            imgUrl = intent.getStringExtra("singerIcon");
            follow = intent.getBooleanExtra("followStatus",false);
            roomId = intent.getIntExtra("roomId", 0);
            singerId = intent.getIntExtra("singerId", 0);
            // This URL feeds the blurred background drawn by showUrlBlur.
            bgUrl = intent.getStringExtra("coverImg");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.frag_view_end);
        singerIcon = (SimpleDraweeView) findViewById(R.id.singer_icon);
        singerName = (TextView)findViewById(R.id.singer_name);
        followStatus = (TextView)findViewById(R.id.follow_status);
        moreSinger = (TextView)findViewById(R.id.end_more_singer);
        endBg = (SimpleDraweeView) findViewById(R.id.view_end_bg);
        close = findViewById(R.id.view_end_close);

        // Must come after the findViewById calls above, since it writes into those views.
        fillSingerInfo();
    }

    @Override
    protected void initEvents() {
        // The presenter's onClick matches on these strings, so renaming a tag requires the same
        // change there.
        addOnClickListener(singerIcon, "singerSpace");
        addOnClickListener(followStatus, "follow");
        addOnClickListener(moreSinger, "moreSinger");
        addOnClickListener(close, "close");
    }

    /**
     * 填充主播信息
     */
    private void fillSingerInfo() {
        // All three strings are required: if any is null or empty, none of the name, avatar or
        // background is filled in, though the follow button is still set below.
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(bgUrl)){
            showUrlBlur(endBg, bgUrl, 1, 5);
            // The name is parsed as HTML, so markup in it is rendered and entities such as &amp;
            // show decoded.
            singerName.setText(Html.fromHtml(name));
            ImageLoader.getInstance().showStaticImage(singerIcon, imgUrl);
        }

        // Kept outside the check so the button reflects the Intent's follow flag even when the
        // singer info is incomplete.
        updateFollow(follow);
    }

    /**
     * 显示图片
     */
    public void showUrlBlur(SimpleDraweeView draweeView, String url, int blurRadius, int downSampling) {
        // Any exception while building the request or controller is printed, and the view keeps
        // whatever controller it had.
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius, downSampling))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateFollow(boolean isFollow){
        // The field is stored before the views change, so getFollow and the button text always
        // agree.
        follow = isFollow;
        if(isFollow){
            followStatus.setText("已关注");
            followStatus.setTextColor(getResources().getColor(R.color.white));
            followStatus.setBackground(getResources().getDrawable(R.drawable.shape_viewend_followed));
        } else {
            followStatus.setText("关注");
            followStatus.setTextColor(getResources().getColor(R.color.yellowNiceIdColor));
            followStatus.setBackground(getResources().getDrawable(R.drawable.shape_viewend_follow));
        }
    }

    /**
     * Returns a boxed Integer; the presenter appends "" to it to build the room id string for the
     * follow request.
     */
    protected Integer getRoomId(){
        return roomId;
    }

    protected Integer getSingerId(){
        return singerId;
    }

    protected boolean getFollow(){
        return follow;
    }
}

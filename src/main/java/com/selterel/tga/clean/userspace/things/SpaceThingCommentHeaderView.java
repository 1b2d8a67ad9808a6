/*
 * Header card for one space post on the comment screen. setSpaceThingEntity fills the avatar,
 * name, time, text, counts, like button, delete button and image grid from a Discover.
 * setCurrentUid must come first so that the author check sees the viewer's uid. Grid taps are
 * tagged with the post's URL array and passed to the listener from setmListener. The like button
 * keeps its own running count while it is toggled. formatCount and formatTime shape numbers and
 * Unix seconds for display.
 */
package com.selterel.tga.clean.userspace.things;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.view.ExpandHeightGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpaceThingCommentHeaderView extends BaseFrameLayout implements View.OnClickListener {

    @BindView(R.id.richFollowAvatarIv)
    SimpleDraweeView richFollowAvatarIv;
    @BindView(R.id.richThingNameTv)
    TextView richThingNameTv;
    @BindView(R.id.richTingTimeTv)
    TextView richTingTimeTv;
    @BindView(R.id.richThingContent)
    TextView richThingContent;
    @BindView(R.id.imageGridView)
    ExpandHeightGridView imageGridView;
    @BindView(R.id.richThingDeleteBtn)
    LinearLayout richThingDeleteBtn;
    @BindView(R.id.richThingCommentTv)
    TextView richThingCommentTv;
    @BindView(R.id.richThingCommentBtn)
    LinearLayout richThingCommentBtn;
    @BindView(R.id.richThingLikeTv)
    TextView richThingLikeTv;
    @BindView(R.id.richThingLikeBtn)
    LinearLayout richThingLikeBtn;

    /**
     * Viewer's uid as text, compared with String.valueOf of the post's author id; while it is null
     * the delete button stays hidden.
     */
    private String currentUid;

    /**
     * Receives image grid taps; when null, a tap is only tagged and goes no further.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public void setmListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public SpaceThingCommentHeaderView(Context context) {
        super(context);
    }

    public SpaceThingCommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceThingCommentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
    }

    public void setSpaceThingEntity(Discover discover) {
        // A null Discover is ignored, and the views keep whatever they last showed.
        if (discover != null) {
            setRichThingItem(discover);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_space_rich_things;
    }


    @OnClick({R.id.richThingDeleteBtn, R.id.richThingCommentBtn, R.id.richThingLikeBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void setRichThingItem(Discover entity) {
        setImageGrid(entity);
        richFollowAvatarIv.setImageURI(entity.getUser_avatar());
        richFollowAvatarIv.setOnClickListener(this);
        richFollowAvatarIv.setTag(R.id.space_thing_user_id_key, entity.getUser_id());
        richThingNameTv.setText(entity.getUser_name());
        String time = formatTime(entity.getCreate_at());
        richTingTimeTv.setText(time);
        richThingContent.setText(entity.getContent());
        // The comment count text is set only for a positive floor count; otherwise the layout's
        // own text stays.
        if (entity.getTotal_floor() > 0) {
            String countText = formatCount(entity.getTotal_floor());
            richThingCommentTv.setText(getResources().getString(R.string.richThingComment, countText));
        }


        bindLikeButton(richThingLikeBtn, richThingLikeTv, entity);


        richThingCommentBtn.setOnClickListener(this);
        // isMine is true only when currentUid matches the author id exactly as text.
        boolean isMine = String.valueOf(entity.getUser_id()).equals(getCurrentUid());
        richThingDeleteBtn.setVisibility(isMine ? VISIBLE : GONE);
        richThingDeleteBtn.setOnClickListener(this);
        richThingDeleteBtn.setTag(R.id.space_thing_id_key, entity.getId());
    }

    private void bindLikeButton(final View likeButton, final TextView likeCountView, final Discover discover) {
        // Initial count text is set only for positive likes, as with comments.
        if (discover.getLikes() > 0) {
            likeCountView.setText(getResources().getString(R.string.likeNum, formatCount(discover.getLikes())));
        }
        likeButton.setSelected(discover.is_like());
        likeButton.setTag(R.id.space_thing_id_key, discover.getId());
        // Replaces any click listener already on the button with one that updates the view
        // locally.
        likeButton.setOnClickListener(new OnClickListener() {
            // Private copy of the count, seeded once; later taps change only this copy and the
            // label.
            int likeCount = discover.getLikes();

            @Override
            public void onClick(View view) {
                // Toggles selection and moves the count by one. Example: with 3 likes and not
                // liked, a tap selects and shows likeNum with "4", and a second tap unselects and
                // goes back to 3. At 1, an unlike gives 0 and the plain like label.
                boolean isLiked = !likeButton.isSelected();
                likeButton.setSelected(isLiked);
                if (isLiked) {
                    likeCount += 1;
                } else {
                    likeCount -= 1;
                }
                if (likeCount <= 0) {
                    likeCountView.setText(getResources().getString(R.string.like));
                } else {
                    likeCountView.setText(getResources().getString(R.string.likeNum, formatCount(likeCount)));
                }
            }
        });
    }

    /**
     * Examples: 9999 gives "9999", 123456 gives 12.35 with the 万 suffix, and 250000000 gives 2.50
     * with 亿; the decimal separator follows the default locale.
     */
    private String formatCount(int num) {
        if (num >= 100000000f) {
            return String.format(Locale.getDefault(), "%.2f", num / 100000000f) + "亿";
        }
        if (num >= 10000) {
            return String.format(Locale.getDefault(), "%.2f", num / 10000f) + "万";
        }
        return String.valueOf(num);
    }

    private String formatTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The timestamp is in seconds and Date expects milliseconds; the result uses the device's
        // default time zone and locale.
        return format.format(new Date(timestamp * 1000L));
    }

    private void setImageGrid(final Discover discover) {
        if (discover.getImage_urls() != null && discover.getImage_urls().length > 0) {
            imageGridView.setVisibility(VISIBLE);
            int count = discover.getImage_urls().length;
            int columnCount;
            // Column choice: 1 or 2 images give 2 columns, 3 gives 3, 4 gives 2, and 5 or more
            // give 3.
            switch (count) {
                case 3:
                    columnCount = 3;
                    break;
                case 4:
                case 1:
                    columnCount = 2;
                    break;
                default:
                    columnCount = count > 4 ? 3 : count;
                    break;
            }
            imageGridView.setNumColumns(columnCount);
            imageGridView.setHorizontalSpacing(dpToPx(5));
            imageGridView.setVerticalSpacing(dpToPx(5));
            imageGridView.setAdapter(createImageAdapter(discover.getImage_urls()));
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The URL array is put on the tapped cell before forwarding, so the receiver
                    // can read every URL from the view alone.
                    view.setTag(R.id.space_thing_img_urls_key, discover.getImage_urls());
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            });
        } else {
            // A null or empty URL array hides the grid.
            imageGridView.setVisibility(GONE);
        }
    }

    private BaseAdapter createImageAdapter(String[] imageUrls) {
        return new ImageUrlAdapter(imageUrls);
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: at density 2.0, 5 dp becomes 10 px; any fraction is dropped by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(String uid) {
        currentUid = uid;
    }
}

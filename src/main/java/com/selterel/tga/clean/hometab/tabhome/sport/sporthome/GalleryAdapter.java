/*
 * Adapts a list of UserBean entries into gallery items of two kinds, capped at 90. getView
 * inflates a row or reuses one through ViewHolder, and picks the kind from getItemViewType. A big
 * item gets its name, tags, live badge and background filled in and plays a scale-in; a small item
 * is stripped down to its avatar. Avatars load asynchronously through loadAvatar, which tags the
 * avatar view with its URL so a late result can't land on a reused row. The context given to the
 * constructor is cast to Activity when a bitmap arrives, so it must be one.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.entity.clean.common.UserBean;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.view.CircleImageView;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private List<UserBean> users;
    private Context context;
    /**
     * The two kinds returned by getItemViewType and compared in getView; a user whose isBig() is
     * true gets viewTypeBig, all others viewTypeSmall.
     */
    private int viewTypeBig = 1;
    private int viewTypeSmall = 2;

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }
    /**
     * Edge length in pixels for the square ResizeOptions passed to the image loader, set once in
     * the constructor.
     */
    private int imageSize;

    public GalleryAdapter(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.Gallery);
        typedArray.recycle();
        // The avatars are decoded at item_sport_gallery's 64dp avatar size.
        imageSize = ScreenUtil.dip2px(context, 64);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the count at 90: a list of 120 users shows 90 items, one of 5 shows 5, and a null
        // list shows none.
        return users == null ? 0 : users.size() > 90 ? 90 : users.size();
    }

    public UserBean getUser(int position) {
        // Out-of-range positions or a null list yield a fresh empty UserBean rather than null, so
        // getItem never returns null.
        return users != null && users.size() > position ? users.get(position) : new UserBean();
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its child
        // views are looked up once and kept in the tag; a reused row gets them back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sport_gallery, viewGroup, false);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rlAll);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.sdvHead);
            holder.livingView = (ImageView) view.findViewById(R.id.ivLiving);
            holder.infoLayout = (LinearLayout) view.findViewById(R.id.llInfo);
            holder.nameView = (TextView) view.findViewById(R.id.tvName);
            holder.disView = (TextView) view.findViewById(R.id.tvDis);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A position past the list leaves the recycled row exactly as it was last bound.
        if (null != users && users.size() > i) {
            // A missing avatar falls back to a built-in drawable URI, so loadAvatar always gets a
            // non-null key for its tag comparison.
            String headimg = users.get(i).getAvatar() == null ? "drawable://2130839885" : users.get(i).getAvatar();
            loadAvatar(headimg, holder.avatarView);

            int type = getItemViewType(i);
            if (type == viewTypeBig) {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_sport_gallery);
                // 是否在直播
                holder.livingView.setVisibility("1".equals(users.get(i).getBroadcaststatus()) ? View.VISIBLE : View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.nameView.setText(users.get(i).getUsername());
                holder.disView.setText(users.get(i).getTags());
                // Runs on every bind of a big item, so scrolling a big item back into view plays
                // the pop-in again.
                animateScale(holder.rootLayout, 0, 1);
            } else {
                // Resource 0 removes the big background, which matters because a recycled row may
                // have been bound as big before.
                holder.rootLayout.setBackgroundResource(0);
                holder.livingView.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.GONE);

            }
        }
        return view;
    }

    private void animateScale(final View view, final float from, final float to) {
        // Starting from 0 hides the view first and makes it visible at zero alpha so the animation
        // grows it from nothing; in onAnimationEnd a from of 1 hides the view once it has shrunk.
        if (from == 0) {
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
        }
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (from == 1) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        // Alpha fades in when growing from 0 and fades out otherwise; both scales and the alpha
        // play together for 100 ms with deceleration.
        ObjectAnimator alpha = from == 0 ? ObjectAnimator.ofFloat(view, "alpha", 0, 1)
                : ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        set.setDuration(100);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleX).with(scaleY).with(alpha);
        set.start();
    }


    @Override
    public int getItemViewType(int position) {
        return users != null && users.size() > position ? (users.get(position).isBig() ? viewTypeBig : viewTypeSmall) : viewTypeSmall;
    }

    private class ViewHolder {
        private CircleImageView avatarView;
        private RelativeLayout rootLayout;
        private ImageView livingView;
        private LinearLayout infoLayout;
        private TextView nameView;
        private TextView disView;
    }

    private void loadAvatar(final String url, final CircleImageView avatarView) {
        // Tagging with the URL before loading lets the callback check that the view still belongs
        // to this URL.
        avatarView.setTag(url);
        ImageLoader2.load(url, new ResizeOptions(imageSize, imageSize), new ImageLoader2.ImageLoadCallback(3, url) {
            @Override
            protected void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // The bitmap is copied before switching threads, and the copy is what gets
                    // displayed.
                    final Bitmap copy = MemoryCache.copy(bitmap);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result if the copy failed or the view has since been bound
                            // to a different URL, as happens when a recycled row is rebound before
                            // its old load finishes.
                            if (copy == null || avatarView == null || !url.equals(avatarView.getTag()))
                                return;
                            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            avatarView.setImageBitmap(copy);
                        }
                    });
                }
            }

            // Failures are ignored, so the avatar view keeps whatever image it already showed.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }


}

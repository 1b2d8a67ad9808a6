/*
 * Shows a rounded avatar image with a crown icon and a colored border for ranks 1 to 3.
 * Construction inflates two layouts into this view, binds both children and reads rank and
 * visibility from attributes. updateCrown then applies the crown and border, and every setter that
 * changes the rank, the visibility or the hierarchy calls it again. onMeasure pushes the avatar
 * down by a third of the crown's height so the crown overlaps its top edge.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RankingHeadDraweeView extends RelativeLayout {
    /**
     * Indexed by rank - 1, so only ranks 1 to 3 have an icon.
     */
    private static final int[] crownIcons = {
            R.drawable.icon_no1,
            R.drawable.icon_no2,
            R.drawable.icon_no3
    };

    /**
     * The first three entries match ranks 1 to 3; the fourth, transparent entry is picked only for
     * rank 0 or below, which the guard in updateCrown already excludes.
     */
    private static final String[] borderColors = {
            "#ffcc33",
            "#cccccc",
            "#cc6633",
            "#00000000"
    };

    private static final int[] levelBackgrounds = {
            R.drawable.text_liv_lv_bg,
            R.drawable.text_liv_lv2_bg,
            R.drawable.text_liv_lv3_bg
    };
    @BindView(R.id.ivUserHead)
    SimpleDraweeView ivUserHead;
    @BindView(R.id.ivLv)
    ImageView imgCrown;

    private int rank;
    private boolean rankVisible = true;

    public RankingHeadDraweeView(Context context) {
        this(context, null);
    }

    public RankingHeadDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both layouts must be inflated before ButterKnife.bind, because binding looks up the avatar
     * and crown views by id. Attribute index 0 is the rank (default 0) and index 1 is the
     * visibility (default true).
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.rank_draweeview, this, true);
        layoutInflater.inflate(R.layout.rank_crown_img, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RankingHeadDraweeView);
        rank = a.getInt(0, 0);
        rankVisible = a.getBoolean(1, true);
        a.recycle();

        updateCrown();
    }

    public void updateCrown() {
        // For example, rank 2 shows crownIcons[1] with borderColors[1] and a 1.5 dp border; rank 0
        // or 4 hides the crown and sets a zero border.
        if (rankVisible && rank > 0 && rank < 4) {
            imgCrown.setVisibility(VISIBLE);
            // The rounding params are read, changed and set back so that the hierarchy applies the
            // new border.
            RoundingParams roundingParams = ivUserHead.getHierarchy().getRoundingParams();
            roundingParams.setBorder(Color.parseColor(borderColors[rank > 0 ? rank - 1 : 3]), initBorder());
            ivUserHead.getHierarchy().setRoundingParams(roundingParams);
            imgCrown.setImageResource(crownIcons[rank - 1]);

        } else {
            imgCrown.setVisibility(GONE);
            RoundingParams roundingParams = ivUserHead.getHierarchy().getRoundingParams();
            roundingParams.setBorder(0, 0);
            ivUserHead.getHierarchy().setRoundingParams(roundingParams);

        }
    }

    /**
     * Converts 1.5 dp to pixels with the display density; at density 2.0 this gives 3.0.
     */
    private float initBorder() {
        Resources r = getContext().getResources();
        float border = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, r.getDisplayMetrics());
        return border;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only after super produced a nonzero size. The width comes from the avatar's layout
        // width, and the height adds the crown offset. A 30-pixel crown and a 60-pixel avatar give
        // a top margin of 10 and a height of 70.
        if (getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivUserHead.getLayoutParams();
            lp.topMargin = imgCrown.getMeasuredHeight() / 3;
            int measureHeight = lp.topMargin + lp.height;
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Takes a visibility flag, not a rank number; setRankTop changes the number.
     */
    public void setRank(boolean visible) {
        rankVisible = visible;
        updateCrown();
    }

    /**
     * A new hierarchy carries its own rounding params, so the crown border is applied again
     * afterwards.
     */
    public void setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchy _hierarchy) {
        ivUserHead.setHierarchy(_hierarchy);
        updateCrown();
    }

    public SimpleDraweeView getIvUserHead() {
        return ivUserHead;
    }

    public void setRankTop(int top) {
        rank = top;
        updateCrown();
    }

    /**
     * A null or empty string is ignored and the current image stays.
     */
    public void setImageURI(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ivUserHead.setImageURI(Uri.parse(uri));
        }
    }

    public void setImageResource(int resource) {
        ivUserHead.setImageURI(Uri.parse("res://" + "/" + resource));
    }
}

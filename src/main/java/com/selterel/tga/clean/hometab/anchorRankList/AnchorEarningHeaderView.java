/*
 * Shows the top earning anchors as up to three header slots, each with a name, an earnings count,
 * an avatar, a live badge and a level. setSetData fills the slot views by index and keeps the
 * list, so onClick can pass the tapped slot's entity to the listener set through
 * setOnHeadViewClickListener. The generated binding fills each view list in First, Second, Third
 * id order, so list index 0 is the first slot in every list.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.AnchorEarningEntity;
import com.selterel.coreviews.level.LevelView;
import com.selterel.lzutils.android.ImageLoader;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

/**
 * 主播盈利列表的最高创收的三个布局
 */
public class AnchorEarningHeaderView extends BaseFrameLayout {
    /**
     * Filled by the generated binding; index i in each of these lists belongs to slot i.
     */
    @BindViews({R.id.tvItemNameFirst, R.id.tvItemNameSecond, R.id.tvItemNameThird})
    List<TextView> nameTvs;
    @BindViews({R.id.tvEarningCountFirst, R.id.tvEarningCountSecond, R.id.tvEarningCountThird})
    List<TextView> viewerCountsTvs;
    @BindViews({R.id.ivFirst, R.id.ivSecond, R.id.ivThird})
    List<SimpleDraweeView> topThreeAvatarIvs;
    @BindViews({R.id.ivFirstIsLive, R.id.ivSecondIsLive, R.id.ivThirdIsLive})
    List<ImageView> mIvIsLives;
    @BindViews({R.id.lvFirstGrade, R.id.lvSecondGrade, R.id.lvThirdGrade})
    List<LevelView> mLevelViews;

    /**
     * onClick calls this without a null check, so it must be set before the header can be tapped.
     */
    private OnHeadViewClickListener clickListener;
    /**
     * Same list instance passed to setSetData; null until the first non-empty call, and an empty
     * call leaves the previous list in place.
     */
    private List<AnchorEarningEntity> entities;

    public AnchorEarningHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_anchor_earning_header_view;
    }

    @Override
    protected void initViews() {
        super.initViews();


    }

    /**
     * Starting at -1 lets the very first click pass the 500 ms check.
     */
    long lastClickTime = -1L;

    @OnClick({R.id.llFirstLayout, R.id.llSecondLayout, R.id.llThirdLayout})
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Ignores clicks less than 500 ms after the last accepted one: a tap at 1000 ms passes,
        // one at 1300 ms is dropped, and one at 1500 ms passes again.
        if (currentTime - lastClickTime >= 500) {
            lastClickTime = currentTime;
            switch (view.getId()) {
                case R.id.llFirstLayout:
                    clickListener.onHeadClick(entities.get(0));
                    break;
                case R.id.llSecondLayout:
                    // The second and third slots check the list size, so a list shorter than the
                    // slot index does nothing on tap.
                    if (entities.size() > 1) clickListener.onHeadClick(entities.get(1));
                    break;
                case R.id.llThirdLayout:
                    if (entities.size() > 2) clickListener.onHeadClick(entities.get(2));
                    break;
                default:break;
            }
        }
    }

    public void setSetData(List<AnchorEarningEntity> anchorEarningEntities) {
        // A null or empty list hides the whole header instead of showing blank slots.
        if (ViewUtils.isNull(anchorEarningEntities) || anchorEarningEntities.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            entities = anchorEarningEntities;
            int size = anchorEarningEntities.size();
            for (int i = 0; i < size; i++) {
                AnchorEarningEntity entity = anchorEarningEntities.get(i);
                // A null name becomes an empty string; Html.fromHtml then renders any markup in
                // the name as styled text.
                String name = "";
                if (entity.getName() != null) {
                    name = entity.getName();
                }
                LogUtil.d("top three names:" + name);
                nameTvs.get(i).setText(Html.fromHtml(name));

                // Counts longer than nine characters are shown as the cap: 1234567890 has 10
                // digits and displays 999999999, while 123456789 is shown as is.
                if (!TextUtils.isEmpty(String.valueOf(entity.getCount()))
                        && String.valueOf(entity.getCount()).length() > 9) {
                    viewerCountsTvs.get(i).setText("999999999");
                } else {
                    viewerCountsTvs.get(i).setText(String.valueOf(entity.getCount()));
                }
                SimpleDraweeView simpleDraweeView = topThreeAvatarIvs.get(i);
                // The first slot's avatar is decoded at 74dp square and the others at 64dp,
                // matching the larger first place in the layout.
                int localWidth = 64;
                if (i == 0) {
                    localWidth = 74;
                }
                ImageLoader.displayImage(simpleDraweeView, entity.getLogo(),
                        new ResizeOptions(ScreenUtil.dip2px(getContext(), localWidth),
                                ScreenUtil.dip2px(getContext(), localWidth)));

                // The live badge is shown only when isLive is exactly the string "1"; any other
                // value, null included, hides it.
                mIvIsLives.get(i).setVisibility("1".equals(entity.getIsLive()) ? VISIBLE : GONE);
                // The grade string is converted with 0 as the fallback argument to
                // StringUtil.toInteger.
                mLevelViews.get(i).setLevel(StringUtil.toInteger(entity.getGrade(), 0));
            }
        }
    }


    public void setOnHeadViewClickListener(OnHeadViewClickListener onHeadViewClickListener) {
        clickListener = onHeadViewClickListener;
    }

    public interface OnHeadViewClickListener {
        void onHeadClick(AnchorEarningEntity entity);
    }

}

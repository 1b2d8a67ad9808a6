/*
 * Feeds a RecyclerView with three kinds of rows, chosen by the runtime class of each item. A Stock
 * item becomes a stock header whose message is tinted from the theme. A BirthdayGift becomes a row
 * with a cake slot, a card slot and a progress tip. Every other item is used as a GiftGridAdapter
 * and installed in a nested grid. updateData stores the grid span count and spacings before
 * handing the list to setData, and new grid holders read those values. Theme and listener are set
 * separately, and clicks on the birthday slots are reported through GiftSelectListener.
 */
package com.selterel.livecore.gift.giftlist;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.livearch.layout.adapter.BaseListAdapter;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.BirthdayGift;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.window.GiftTextColorSource;
import com.selterel.livenet.bean.Stock;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GiftViewPagerAdapter extends BaseListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Colour source for row text and the tip background; while it is null, the stock message and
     * gift names keep their layout colours.
     */
    private GiftTextColorSource theme;
    /**
     * Column count for nested grids; it is read only when a grid holder is created and only if its
     * layout has no layout manager yet.
     */
    private int spanCount = 2;
    /**
     * Pixel offset put above and below each grid cell; the decoration reads this field at layout
     * time, so a later updateData applies on the next layout.
     */
    private int itemVerticalSpacing = -1;
    /**
     * Pixel offset put on the left of each grid cell; no right offset is set.
     */
    private int itemHorizontalSpacing = -1;
    private GiftSelectListener selectListener;
    /**
     * View type codes returned by getItemViewType; they only need to be distinct.
     */
    private final int typeGift = 11;
    private final int typeStockHead = 22;
    private final int typeBirthday = 33;

    public void setTheme(GiftTextColorSource theme) {
        this.theme = theme;
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The fields are assigned before setData so that holders created after the data change see the
     * new span count and spacing.
     */
    public void updateData(List<Object> giftList, int itemVerticalSpacing, int itemHorizontalSpacing, int spanCount) {
        this.spanCount = spanCount;
        this.itemVerticalSpacing = itemVerticalSpacing;
        this.itemHorizontalSpacing = itemHorizontalSpacing;
        setData(giftList);
    }

    public GiftViewPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View itemView;
        // Stock header and birthday types get their own layouts; any other type falls through to
        // the nested gift grid.
        if (viewType == typeStockHead) {
            itemView = LayoutInflater.from(context).inflate(R.layout.live_core_stock_head_view, parent, false);
            vh = new ErrorViewHolder(itemView);
        } else if (viewType == typeBirthday) {
            itemView = LayoutInflater.from(context).inflate(R.layout.gift_birth_day, parent, false);
            final BirthdayViewHolder birthdayHolder = new BirthdayViewHolder(itemView);
            // A tap on a slot gives it the selected drawable and clears the other slot; this is
            // visual only, since the gift models are not changed and the next bind restores
            // backgrounds from isSelect().
            if (birthdayHolder.cakeLayout != null) {
                birthdayHolder.cakeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        birthdayHolder.cakeLayout.setBackgroundResource(R.drawable.item_gift);
                        birthdayHolder.cardLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        if (selectListener != null) {
                            selectListener.onCakeSelected();
                        }
                    }
                });
            }
            if (birthdayHolder.cardLayout != null) {
                birthdayHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        birthdayHolder.cakeLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        birthdayHolder.cardLayout.setBackgroundResource(R.drawable.item_gift);
                        if (selectListener != null) {
                            selectListener.onCardSelected();
                        }
                    }
                });
            }
            vh = birthdayHolder;
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_gift_list_lzc, parent, false);
            GiftListViewHolder giftHolder = new GiftListViewHolder(itemView);
            if (giftHolder.recyclerView != null) {
                try {
                    // A layout manager already set by the inflated layout is kept, along with its
                    // own span count.
                    if (giftHolder.recyclerView.getLayoutManager() == null) {
                        giftHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                    }
                    // Each grid holder gets one decoration when it is created; binding only swaps
                    // the adapter, so decorations do not pile up on recycling.
                    giftHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            outRect.top = itemVerticalSpacing;
                            outRect.bottom = itemVerticalSpacing;
                            outRect.left = itemHorizontalSpacing;
                        }
                    });

                    // An existing animator is replaced with a DefaultItemAnimator; a grid with
                    // none stays without one.
                    if (giftHolder.recyclerView.getItemAnimator() != null) {
                        giftHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    }
                    // Tells the grid that adapter content changes do not change its own size, so
                    // such changes skip a full relayout.
                    giftHolder.recyclerView.setHasFixedSize(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            vh = giftHolder;

        }
        return vh;
    }

    @Override
    public void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        LogUtil2.debug(">>>onBindItemView!!!---:" + getItemViewType(position) + "---position:" + position);
        try {
            // Both the view type and the holder class must match, so a holder of the wrong kind is
            // skipped instead of raising ClassCastException.
            if (getItemViewType(position) == typeGift && holder instanceof GiftListViewHolder) {
                GiftListViewHolder giftHolder = (GiftListViewHolder) holder;
                if (giftHolder.recyclerView != null) {
                    // The list item itself is the grid adapter; an item of another class throws
                    // ClassCastException, which the catch below prints.
                    giftHolder.recyclerView.setAdapter((GiftGridAdapter) getItem(position));
                }
            } else if (getItemViewType(position) == typeStockHead && holder instanceof ErrorViewHolder) {
                ErrorViewHolder stockHolder = (ErrorViewHolder) holder;
                if (stockHolder.errorMsg != null && theme != null) {
                    stockHolder.errorMsg.setTextColor(theme.getErrorTextColor());
                }
            } else if (getItemViewType(position) == typeBirthday && holder instanceof BirthdayViewHolder) {
                BirthdayViewHolder birthdayHolder = (BirthdayViewHolder) holder;
                final BirthdayGift birthdayGift = (BirthdayGift) getItem(position);
                String year = birthdayGift.getYear();
                int curBirthdayNum = birthdayGift.getNum();
                // An empty year falls back to a fixed literal, so the tip always has a target
                // count.
                if (TextUtils.isEmpty(year)) {
                    year = "2018";
                }

                // The year string is used as the target count, and the current count is wrapped in
                // a font tag that Html.fromHtml renders in orange; for example, getYear() "12"
                // with getNum() 5 shows 5/12.
                String tips = "今天是主播生日，快送蛋糕给主播吧~ 主播每收到" + year + "块蛋糕(<font color=\"#ff7e00\">"+curBirthdayNum+"</font>/"+ year +"),就能和观众一起过一次生日哟！";
                birthdayHolder.tipText.setTextColor(theme.getBirthdayTipTextColor());
                birthdayHolder.tipText.setText(Html.fromHtml(tips));
                birthdayHolder.tipsLayout.setBackgroundResource(theme.getBirthdayTipBackground());
                // Cake and card are bound by the same helper, which sets each slot's background
                // from the model's selection flag.
                bindGiftItem(birthdayGift.getCakeData(), birthdayHolder.cakeLayout, birthdayHolder.cakeImage,
                        birthdayHolder.cakeName, birthdayHolder.cakeCount);
                bindGiftItem(birthdayGift.getCardData(), birthdayHolder.cardLayout, birthdayHolder.cardImage,
                        birthdayHolder.cardName, birthdayHolder.cardCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only Stock and BirthdayGift are checked; every other object, including null, maps to the
        // gift grid type.
        Object item = getItem(position);
        if (item instanceof Stock) {
            return typeStockHead;
        } else if (item instanceof BirthdayGift) {
            return typeBirthday;
        } else {
            return typeGift;
        }
    }

    /**
     * Holds a nested grid whose adapter is replaced on each bind.
     */
    public static class GiftListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public GiftListViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.giftRv);
        }
    }

    /**
     * errorMsg is null if the header layout lacks the id, and binding then skips tinting.
     */
    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView errorMsg;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            errorMsg = (TextView) itemView.findViewById(R.id.lee_error_msg);

        }
    }

    /**
     * Cake and card containers use the same child ids, so each child is looked up inside its own
     * container to tell them apart.
     */
    public class BirthdayViewHolder extends RecyclerView.ViewHolder {
        View cakeLayout;
        SimpleImageView cakeImage;
        TextView cakeName;
        TextView cakeCount;
        View cardLayout;
        SimpleImageView cardImage;
        TextView cardName;
        TextView cardCount;
        LinearLayout tipsLayout;
        TextView tipText;

        public BirthdayViewHolder(View itemView) {
            super(itemView);
            cakeLayout = itemView.findViewById(R.id.line_birthday_cake);
            // If a container is missing, its image, name and count fields stay null.
            if (cakeLayout != null) {
                cakeImage = (SimpleImageView) cakeLayout.findViewById(R.id.img_gift);
                cakeName = (TextView) cakeLayout.findViewById(R.id.tv_gift_name);
                cakeCount = (TextView) cakeLayout.findViewById(R.id.tv_gift_count);
            }

            cardLayout = itemView.findViewById(R.id.line_birthday_card);
            if (cardLayout != null) {
                cardImage = (SimpleImageView) cardLayout.findViewById(R.id.img_gift);
                cardName = (TextView) cardLayout.findViewById(R.id.tv_gift_name);
                cardCount = (TextView) cardLayout.findViewById(R.id.tv_gift_count);
            }

            tipsLayout = (LinearLayout) itemView.findViewById(R.id.line_birthday_tips);
            tipText = (TextView) itemView.findViewById(R.id.tv_birthday_tip);

            // Until bind replaces it, the tip uses the current year from the device clock as the
            // target, with a count of 0; the format uses the default locale and time zone.
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String year = sdf.format(now);
            String tips = "今天是主播生日，快送蛋糕给主播吧~ 主播每收到" + year + "块蛋糕(<font color=\"#ff7e00\">0</font>/" + year +"),就能和观众一起过一次生日哟！";
            tipText.setText(Html.fromHtml(tips));
        }
    }


    /**
     * Fills one gift slot: background from the selection flag, icon or animation, themed name, and
     * a price label with a currency icon.
     */
    private void bindGiftItem(Gifts gift, View gridView, SimpleImageView giftImg, TextView giftName, TextView giftPrice) {
        LogUtil2.debug("setupItemView---item:" + gift.getTitle() + "isSel:" + gift.isSelect());

        if (gift.isSelect()) {
            gridView.setBackgroundResource(R.drawable.item_gift);
        } else {
            gridView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        loadGiftImage(giftImg, gift);

        if (theme != null) {
            giftName.setTextColor(theme.getGiftNameTextColor());
        }
        giftName.setText(gift.getTitle());

        String costStr = "";
        // Icons are cleared first so that a recycled view never keeps the previous gift's icon.
        giftPrice.setCompoundDrawables(null, null, null, null);
        // With no title, the name and the price are both shown as unknown, with no price icon.
        if (TextUtils.isEmpty(gift.getTitle())) {
            costStr = "未知定价";
            giftName.setText("未知");
        } else {
            // cost types 3 and 4, and a zero cost, are shown as free
            int costType = gift.getCostType();
            // 6 dp in pixels, subtracted from the icon's minimum width and height; if dip2px gives
            // 12 and the icon is 48 px, it is drawn 36 px square.
            int drawablePadding = ScreenUtil.dip2px(context, 6.0F);

            // The free check runs before the type checks, so a coin or bean gift with zero cost is
            // also shown as free. A cost type not handled here leaves the price empty with no icon.
            if (costType == 3 || costType == 4 || gift.getCostValue() == 0) {
                costStr = "免费";
                giftPrice.setCompoundDrawables(null, null, null, null);
            } else if (costType == 1) {
                // Coin prices go through GiftGridAdapter.formatCost, while bean prices below are
                // cast to int, which drops any fractional part.
                costStr = GiftGridAdapter.formatCost(gift.getCostValue());
                Drawable coinIcon = context.getResources().getDrawable(R.drawable.ic_user_longbi_small);
                coinIcon.setBounds(0, 0, coinIcon.getMinimumWidth() - drawablePadding,
                        coinIcon.getMinimumHeight() - drawablePadding);
                giftPrice.setCompoundDrawables(null, null, coinIcon, null);
            } else if (costType == 2) {
                costStr = String.valueOf((int) gift.getCostValue());
                Drawable beanIcon = context.getResources().getDrawable(R.drawable.ic_user_longdou);
                beanIcon.setBounds(0, 0, beanIcon.getMinimumWidth() - drawablePadding,
                        beanIcon.getMinimumHeight() - drawablePadding);
                giftPrice.setCompoundDrawables(null, null, beanIcon, null);
            }
        }

        giftPrice.setText(costStr);
    }



    private void loadGiftImage(SimpleImageView imageView, Gifts item) {
        // Cached animation keyed by the gift's background icon; a running one is stopped first, so
        // it stays stopped when this gift is not selected.
        AnimationDrawable drawable = GiftGridAdapter.getCachedAnimation(item.getBackgroundAppIcon2());
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        // The animation loops as the view's background, and image alpha 0 hides the foreground
        // image behind it.
        if (GiftGridAdapter.isAnimationEnabled() && item.isSelect() && drawable != null) {
            drawable.setOneShot(false);
            imageView.setBackground(drawable);
            drawable.start();
            imageView.setImageAlpha(0);
        } else {
            // The background is cleared and alpha reset to 255 because a recycled view may still
            // have an animation and a hidden image from an earlier bind.
            imageView.setBackground(null);
            ImageLoader2.loadImage(item.getImageUrl(), imageView);
            imageView.setImageAlpha(255);
        }
    }

    /**
     * One callback per birthday slot, with no argument, so the listener must already know which
     * cake or card gift is meant.
     */
    public interface GiftSelectListener {

        void onCakeSelected();

        void onCardSelected();
    }
}

/*
 * Fills a RecyclerView grid with gift cells and tracks when a long press is showing a gift's
 * description. Each bind derives the cell's look from one Gifts item: a highlight when selected, a
 * polymer progress ring or an image, a looping frame animation taken from a static URL-keyed
 * cache, a price with a currency icon, and stock or free-count badges. A long click marks the
 * adapter as describing and reports the pressed gift to the listener. The next up, cancel or
 * outside touch clears that state, is consumed, and reports a null gift. The animation switch and
 * cache are static, so every adapter instance shares them.
 */
package com.selterel.livecore.gift.giftlist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.livearch.layout.adapter.BaseListAdapter;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.sendwindow.CircleProgressBar;
import com.selterel.livecore.gift.window.GiftTextColorSource;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftGridAdapter extends BaseListAdapter<Gifts, RecyclerView.ViewHolder>
        implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * Receives describe start and end events; when null, long clicks and touch ends report
     * nothing.
     */
    private GiftDescribeListener itemListener;

    /**
     * Set by a long click and cleared by the next up, cancel or outside touch, so onTouch only
     * consumes touches during a description.
     */
    private boolean describing = false;

    /**
     * Static, so turning animations on or off affects every adapter, including cells bound
     * afterward.
     */
    private static boolean animationEnabled;
    /**
     * Created lazily by cacheAnimation; until then, lookups return null and clearing does nothing.
     */
    private static Map<String, AnimationDrawable> animationCache;
    private GiftTextColorSource textColorSource;

    @Override
    public RecyclerView.ViewHolder onCreateItemView(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindItemView(RecyclerView.ViewHolder u, int i) {
        bindGift((GiftViewHolder) u, i);
    }

    public GiftGridAdapter(Context context) {
        super(context);
    }

    public static boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public static void setAnimationEnabled(boolean animationEnabled) {
        GiftGridAdapter.animationEnabled = animationEnabled;
    }

    public void setTheme(GiftTextColorSource source) {
        this.textColorSource = source;
    }


    public void setDescribeListener(GiftDescribeListener itemListener) {
        this.itemListener = itemListener;
    }


    public void setGifts(List<Gifts> gifts) {
        setData(gifts);
    }

    /**
     * Puts the new state of a gift in the old one's cell and redraws that cell.
     */
    public void refreshGift(Gifts oldGift, Gifts newGift) {
        // Found with indexOf, which uses equals; if oldGift is not in the list, nothing is
        // replaced or redrawn.
        int position = getData().indexOf(oldGift);
        if (position >= 0) {
            replaceItem(position, newGift);
        }
    }

    /**
     * A later call with the same url replaces the earlier drawable.
     */
    public static void cacheAnimation(AnimationDrawable ad, String url) {
        if (animationCache == null) {
            animationCache = new HashMap<>();
        }
        animationCache.put(url, ad);
    }

    public GiftViewHolder inflateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peo_gift_lzc, parent, false);
        // The same listener handles every cell, so the adapter's describing flag is shared by all
        // cells, not kept per cell.
        view.setOnTouchListener(this);
        view.setOnLongClickListener(this);
        return new GiftViewHolder(view);
    }

    public void bindGift(GiftViewHolder viewHolder, int position) {
        // A null item leaves the recycled holder showing whatever it showed before.
        Gifts gift = (Gifts) getItem(position);

        if (gift != null) {
            if (gift.isSelect()) {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.item_gift);
            } else {
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // Looked up on each bind so that a drawable whose frames were recycled is removed from
            // the cache and treated as absent.
            AnimationDrawable animationDrawable = getCachedAnimation(gift.getBackgroundAppIcon2());

            // One cached drawable can back several cells, so it is stopped here and restarted only
            // if this gift takes the selected-animation branch below.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }

            if (gift.isPolymer() && !gift.isPolymerComplete()) {
                viewHolder.polymerProgressBar.setVisibility(View.VISIBLE);
                // The fraction is scaled and truncated: a progress of 0.456 shows 45 and "45%".
                int process = (int) (gift.getPolymerProgress() * 100);
                viewHolder.polymerProgressBar.setProgress(process);
                viewHolder.polymerProgressBar.setText(process + "%");
                viewHolder.giftImage.setBackground(null);
                ImageLoader2.load(gift.getImageUrl(), viewHolder.giftImage);
                viewHolder.giftImage.setImageAlpha(255);
            } else {
                viewHolder.polymerProgressBar.setProgress(0);
                viewHolder.polymerProgressBar.setVisibility(View.GONE);
                // The animation is used only when the global switch is on, the gift is selected,
                // and a valid cached drawable exists; otherwise the static image loads.
                if (animationEnabled && gift.isSelect() && animationDrawable != null) {
                    animationDrawable.setOneShot(false);
                    viewHolder.giftImage.setBackground(animationDrawable);
                    animationDrawable.start();
                    // The animation plays as the view background, so the foreground image is made
                    // fully transparent to let it show.
                    viewHolder.giftImage.setImageAlpha(0);
                } else {
                    viewHolder.giftImage.setBackground(null);
                    ImageLoader2.load(gift.getImageUrl(), viewHolder.giftImage);
                    viewHolder.giftImage.setImageAlpha(255);
                }
            }
            if (textColorSource != null) viewHolder.nameText.setTextColor(textColorSource.getTextColor());
            viewHolder.nameText.setText(gift.getTitle());

            String strValue = "";
            // Holders are reused, so the icon from an earlier bind is cleared before the cost type
            // decides whether to add one.
            viewHolder.countText.setCompoundDrawables(null, null, null, null);

            if (!TextUtils.isEmpty(gift.getTitle())) {
                int costType = gift.getCostType();
                int drawadblePadding = ScreenUtil.dip2px(context, 6F);
                Drawable drawableRight;
                // Cost types 3 and 4, or a cost of zero, show the free label with no icon; a cost
                // type other than 1 to 4 leaves the text empty.
                if (costType == 3 || costType == 4 || gift.getCostValue() == 0) {
                    strValue = "免费";
                    viewHolder.countText.setCompoundDrawables(null, null, null, null);
                } else if (costType == 1) {
                    strValue = formatCost(gift.getCostValue());
                    //多余部分再根据padding进行磨砍的处理
                    drawableRight = context.getResources().getDrawable(R.drawable.ic_user_longbi_small);

                    // setCompoundDrawables draws using these bounds, so each side is shrunk by the
                    // 6dp padding; for example, a 48px icon at density 2 is drawn at 36px.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth() - drawadblePadding, drawableRight.getMinimumHeight() - drawadblePadding);
                    viewHolder.countText.setCompoundDrawables(null, null, drawableRight, null);
                } else if (costType == 2) {
                    // Unlike type 1, type 2 shows the raw value truncated to an int: 12.9 shows
                    // 12.
                    strValue = String.valueOf((int) gift.getCostValue());
                    drawableRight = context.getResources().getDrawable(R.drawable.ic_user_longdou);
                    //多余部分再根据padding进行磨砍的处理
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth() - drawadblePadding, drawableRight.getMinimumHeight() - drawadblePadding);
                    viewHolder.countText.setCompoundDrawables(null, null, drawableRight, null);
                }

            } else {
                strValue = "未知定价";

            }
            viewHolder.countText.setText(strValue);

            // A non-negative stock count means a stock-limited gift; negative values fall through
            // to the free-count check below.
            int stockNum = gift.getStockGiftNum();
            if (stockNum >= 0) {
                viewHolder.freeNumText.setVisibility(View.VISIBLE);
                // Counts above 99 are capped on screen, so 150 shows "99+", and zero hides the
                // badge.
                if (stockNum > 99) {
                    //显示99＋
                    viewHolder.freeNumText.setText("99" + "+");
                } else {
                    if (stockNum > 0) {
                        viewHolder.freeNumText.setText(String.valueOf(gift.getStockGiftNum()));
                    } else if (stockNum == 0) {
                        viewHolder.freeNumText.setVisibility(View.GONE);
                    }
                }
                Log.i("LHD", "免费礼物不显示连击");
                viewHolder.continueIcon.setVisibility(View.GONE);
            } else {
                // Only kind 4 shows a free count, and only while it is positive.
                if (gift.getKind() == 4) {
                    if (gift.getFreeGiftNum() > 0) {
                        viewHolder.freeNumText.setText(String.valueOf(gift.getFreeGiftNum()));
                        viewHolder.freeNumText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.freeNumText.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.freeNumText.setVisibility(View.GONE);
                }
            }

            viewHolder.continueIcon.setVisibility(gift.getComboInterval() > 0 ? View.GONE : View.GONE);
            viewHolder.limitIcon.setVisibility(gift.isLimitGift() ? View.VISIBLE : View.GONE);
            viewHolder.luckyIcon.setVisibility(gift.isLucky() ? View.VISIBLE : View.GONE);
            viewHolder.namedIcon.setVisibility(!TextUtils.isEmpty(gift.getNamedUser()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null for an empty key, a missing entry, or a drawable that fails the frame check.
     */
    public static AnimationDrawable getCachedAnimation(String key) {
        AnimationDrawable ad = null;

        // Each frame is checked before use because a cached drawable can outlive its bitmaps; a
        // null or recycled bitmap evicts the entry.
        if (animationCache != null &&
                !TextUtils.isEmpty(key) && animationCache.containsKey(key)) {
            ad = animationCache.get(key);
            //任一帧的bitmap为空或已回收时从缓存中移除
            try {
                // A frame that is not a BitmapDrawable throws ClassCastException, which the catch
                // turns into a null result; in that case the entry stays cached.
                for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                    BitmapDrawable bd = (BitmapDrawable) ad.getFrame(i);

                    if (bd.getBitmap() == null || bd.getBitmap().isRecycled()) {
                        animationCache.remove(key);
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ad = null;
            }
        }

        return ad;
    }

    public static void clearAnimationCache() {
        if (animationCache != null) {
            animationCache.clear();
        }
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        CircleProgressBar polymerProgressBar;
        View itemLayout;
        SimpleImageView giftImage;
        TextView nameText;
        TextView countText;
        ImageView limitIcon;
        ImageView luckyIcon;
        //连击
        ImageView continueIcon;
        TextView freeNumText;
        ImageView namedIcon;

        GiftViewHolder(View itemView) {
            super(itemView);

            polymerProgressBar = (CircleProgressBar) itemView.findViewById(R.id.polymerProgress);
            itemLayout = itemView.findViewById(R.id.ly_item_gift);
            giftImage = (SimpleImageView) itemView.findViewById(R.id.img_gift);
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            countText = (TextView) itemView.findViewById(R.id.tv_gift_count);
            luckyIcon = (ImageView) itemView.findViewById(R.id.iv_lucky_gift);
            continueIcon = (ImageView) itemView.findViewById(R.id.iv_continue_gift);
            freeNumText = (TextView) itemView.findViewById(R.id.tv_free_gift_num);
            namedIcon = (ImageView) itemView.findViewById(R.id.iv_named_gift);
            limitIcon = (ImageView) itemView.findViewById(R.id.img_limit);
        }
    }

    /**
     * Scales the value by 100 and returns it as an integer string; null or an empty string gives
     * "0".
     */
    public static String formatCost(Object costValue) {
        String strValue = "0";
        if (costValue != null && !TextUtils.isEmpty(costValue.toString())) {
            // A non-Double is parsed from its string form, so "1.5" gives "150"; text that is not
            // a number makes Double.valueOf throw NumberFormatException.
            Double value = costValue instanceof Double ? (Double) costValue : Double.valueOf(costValue.toString());

            value *= 100;
            // Rounding half up to two places before intValue() absorbs double error: 0.29 * 100 is
            // 28.999999999999996, which rounds to 29.00 and prints "29" rather than "28".
            value = (new BigDecimal(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // intValue truncates after rounding, so 0.12345 becomes 12.345, rounds to 12.35, and
            // prints "12".
            strValue = String.valueOf(value.intValue());
        }

        return strValue;
    }

    @Override
    public boolean onLongClick(View v) {
        // Acts only when the view's tag holds an Integer, which is used as the adapter position;
        // otherwise the long press is ignored.
        if (v.getTag() != null && v.getTag() instanceof Integer && itemListener != null) {
            LogUtil2.log(">>>GiftGridAdapter---onTouch---isDescribe:" + describing + "---onLongClick!!!");
            describing = true;
            Gifts gift = (Gifts) getItem(((Integer) v.getTag()).intValue());
            // The event is reported with describing already set to true, and false is returned so
            // the view's normal long-press handling continues.
            itemListener.onDescribeChanged(describing, gift, (Integer) v.getTag());
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogUtil2.log(">>>GiftGridAdapter---onTouch---getAction:" + motionEvent.getAction() + " ---isDescribe:" + describing);
        // The framework delivers touch events to this listener before the view's own handling;
        // while describing, ending the gesture both closes the description and is consumed, so the
        // release does not also count as a click.
        if (describing) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE: {
                    describing = false;
                    if (itemListener != null) {
                        // Because the end event carries no gift, it is reported with a null gift
                        // and position 0.
                        itemListener.onDescribeChanged(describing, null, 0);
                    }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Extends the describe callback with an item action that also receives the adapter, the
     * position, and a typed item.
     */
    public interface GiftItemListener<T> extends GiftDescribeListener {
        void onItemAction(RecyclerView.Adapter adapter, int position, T t);
    }

    /**
     * isDescribe is true with the pressed gift and its tag position when a long press starts, and
     * false with a null gift and position 0 when the gesture ends.
     */
    public interface GiftDescribeListener {
        void onDescribeChanged(boolean isDescribe, Gifts gift, int position);
    }
}

/*
 * Turns a gift event into a barrage message and passes it to a BarrageController. showGiftBarrage
 * loads the gift icon on an IO thread, builds the coloured text span on the main thread, and then
 * calls addBarrage. addBarrage receives the span text, a map of icon, room id and link type, and
 * the GiftInfo. It wraps them in a BarrageData whose getData builds the message, whose click opens
 * a dialog offering to jump to the gift's room, and whose getType maps the barrage type to a type
 * key. The latest load subscription is kept so onDestroy can cancel it.
 */
package com.selterel.tga.clean.commonlive;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.viewmodel.LifecycleObject;
import com.selterel.livecore.barrage.BarrageController;
import com.selterel.livecore.barrage.BarrageData;
import com.selterel.livecore.barrage.BarrageMessage;
import com.selterel.livecore.utils.DrawableImageSpan;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.navigation.room.AnalyticsDispatcher;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selviren.liveroom.chat.parse.ChatParseManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DragonBarrageProxy extends LifecycleObject {

    /**
     * Used for resources, image loading and the jump dialog. showJumpDialog does nothing when it
     * is null.
     */
    private Context context;

    /**
     * May be null, in which case addBarrage drops every barrage.
     */
    private BarrageController barrage;

    /**
     * Subscription of the latest icon load, cancelled in onDestroy.
     */
    private Subscription subscription;

    public DragonBarrageProxy(Context context, BarrageController barrage) {
        super(context);
        this.context = context;
        this.barrage = barrage;
    }

    public void showGiftBarrage(final GiftInfo giftInfo) {
        // defaultIcon() is evaluated right here on the calling thread, before the chain is
        // subscribed. The bitmap fetch runs on the IO scheduler. The map placed after observeOn
        // builds the span on the main thread.
        subscription = loadIcon(giftInfo.getGiftIconUrl(), defaultIcon())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Drawable, AndroidSpan>() {
                    @Override
                    public AndroidSpan call(Drawable drawable) {
                        return buildSpan(giftInfo, drawable);
                    }
                })
                .subscribe(new DefaultSubscriber<AndroidSpan>() {
                    @Override
                    public void onNext(AndroidSpan o) {
                        sendBarrage(o);
                    }

                    // Mystery gifts use a fixed resource URI as the icon in place of the sender's
                    // avatar. roomId and hrefType are turned into strings by concatenation.
                    public void sendBarrage(AndroidSpan span) {
                        super.onNext(span);
                        Map<String, String> params = new HashMap<>();
                        if (giftInfo.isMystery()) {
                            params.put("icon", "res:///2130839384");
                        } else {
                            params.put("icon", giftInfo.getSenderAvatar());
                        }
                        params.put("roomId", giftInfo.getRoomId() + "");
                        params.put("hrefType", giftInfo.getHrefType() + "");
                        // Passes the finished text from span.build() with type "dragon_type", so
                        // getType decides its key.
                        addBarrage("dragon_type", span.build(), params, giftInfo);
                    }
                });
    }

    /**
     * Builds the text in this order: sender, fixed joining text, receiver, then a count suffix,
     * each part with its own colour.
     */
    private AndroidSpan buildSpan(GiftInfo giftInfo, Drawable icon) {
        AndroidSpan barrageSpan = new AndroidSpan();
        // A mystery sender gets a leading image span on a one-space placeholder, and the name is
        // kept whole with no truncation.
        if (giftInfo.isMystery()) {
            DrawableImageSpan imageSpan = new DrawableImageSpan(ContextCompat.getDrawable(context, R.drawable.icon_mystery_man));
            barrageSpan.appendDrawable(" ", imageSpan);
            // 神秘人的用紫色显示
            String senderName = giftInfo.getSenderName();
            barrageSpan = barrageSpan
                    .appendForegroundColor(senderName, Color.parseColor("#ad52ff"));
        } else {
            String senderName = giftInfo.getSenderName();
            // Names longer than six characters are cut to five characters plus "...", so "ABCDEFG"
            // (7) becomes "ABCDE...". A six-character name stays whole, and empty or null names
            // skip the check.
            if (!TextUtils.isEmpty(senderName) && senderName.length() > 6) {
                senderName = senderName.substring(0, 5) + "...";
            }
            barrageSpan = barrageSpan
                    .appendForegroundColor(senderName, Color.parseColor("#778899"));
        }

        String receiveName = giftInfo.getReceiverName();
        if (!TextUtils.isEmpty(receiveName) && receiveName.length() > 6) {
            receiveName = receiveName.substring(0, 5) + "...";
        }
        // The suffix shows giftInfo.getCount() as it is. The fallback to the combo count applies
        // only to the message count in addBarrage.
        barrageSpan = barrageSpan
                .appendForegroundColor(" 送给 ", Color.BLACK)
                .appendForegroundColor(receiveName, Color.parseColor("#778899"))
                .appendForegroundColor(" 召唤神龙x" + giftInfo.getCount(), Color.parseColor("#FF8C00"));
        return barrageSpan;
    }

    /**
     * Emits one Drawable. When url is empty or null, it is the given default. Otherwise it is a
     * bitmap fetched at 25 by 25 and wrapped by toDrawable. The fetch runs on whatever scheduler
     * the caller subscribes on.
     */
    private Observable<Drawable> loadIcon(final String url, final Drawable defaultIcon) {
        return Observable.just(url)
                .map(new Func1<String, Drawable>() {
                    @Override
                    public Drawable call(String s) {
                        Drawable drawable;
                        if (TextUtils.isEmpty(url)) {
                            drawable = defaultIcon;
                        } else {
                            Bitmap bitmap = ImageLoader2.loadBitmap(context, url, 25, 25);
                            drawable = toDrawable(bitmap);
                        }
                        return drawable;
                    }
                });
    }

    private Drawable defaultIcon() {
        Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_gift_normal);
        return toDrawable(defaultBitmap);
    }

    private Drawable toDrawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // A drawable drawn inside a span needs bounds to have a size. Both sides here are 25dp
        // converted to pixels for the current screen.
        drawable.setBounds(0, 0, ScreenUtil.dp2px(context, 25), ScreenUtil.dp2px(context, 25));
        return drawable;
    }

    private void showJumpDialog(final GiftInfo dragonGift) {
        // Nothing is shown without both a context and a gift.
        if (context == null || dragonGift == null) return;

        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setMessage(String.format(context.getString(R.string.jump_room), dragonGift.getReceiverName()));
        builder.setPositiveButton(context.getString(R.string.dialog_btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the dialog first, then opens the gift's room using the proxy's
                // context.
                dialog.dismiss();
                AnalyticsDispatcher.openRoom(dragonGift.getRoomId(), context);
            }
        });

        builder.setNegativeButton(context.getString(R.string.dialog_btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an icon load still in progress, so a late result cannot post a barrage after
        // destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        LogUtil2.log("释放操作");
    }

    /**
     * @param barrageType 弹幕类型
     * @param text        展示的富文本
     * @param params      icon、roomId、hrefType
     * @param giftInfo    每次真正被赠送的情况
     */
    public void addBarrage(final String barrageType, final CharSequence text,
                           final Map<String, String> params, final GiftInfo giftInfo) {
        // With no controller, the barrage is dropped silently.
        if (barrage == null) return;
        barrage.add(new BarrageData() {
            @Override
            public Object getData() {
                // The message is rebuilt from giftInfo on every getData call, so it reflects the
                // gift's values at that moment.
                BarrageMessage message = new BarrageMessage();
                message.setText(text);
                // The count falls back to the combo count, then to 1. For example, count 0 with
                // combo 3 gives 3, and both at 0 gives 1.
                int giftCount = giftInfo.getCount() > 0 ? giftInfo.getCount() : giftInfo.getComboCount();
                if (giftCount <= 0) {
                    giftCount = 1;
                }
                message.setCount(giftCount);
                message.setReceiverName(giftInfo.getReceiverName());
                message.setMystery(giftInfo.isMystery());
                message.setSenderName(giftInfo.getSenderName());
                message.setSenderInfo(giftInfo.getSenderInfo());

                // A gift whose activity tag equals this value gets effect type 1. Other gifts keep
                // the message's default effect.
                if (TextUtils.equals("huanh2017", giftInfo.getActivityTag())) {
                    message.setEffectType(1);
                }

                return message;
            }

            @Override
            public void onClick(View view) {
                showJumpDialog(giftInfo);
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public String getType() {
                // The pay check runs first, so it wins over the literal matches. Any type not
                // matched falls through to DRAGON_TYPE.
                return ChatParseManager.isPayDanmu(barrageType) ? "FJFP_TYPE" :
                        "shijiefeiping".equals(barrageType) ? "SJFP_TYPE" :
                                "huanhu_type".equals(barrageType) ? "HUANHU_TYPE" : "DRAGON_TYPE";
            }
        });
    }

}

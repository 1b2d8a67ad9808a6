/*
 * Turns a barrage message into a configuration for an LWF animation and hands it to the view. load
 * waits one second and builds the configuration off the main thread. It then delivers the result
 * to DragonView2.playAnimation on the main thread, or calls onLoadFailed on any error. Building
 * reads a JSON metrics file from assets and maps it into scales, screen sites and a replacement
 * texture; the asset folder depends on whether the message is type 1. The replacement texture is a
 * template image with the sender, receiver and gift text drawn on it, saved to the disk cache; the
 * static image helpers share a paint factory that keeps text at 12 px or more.
 */
package com.selterel.livecore.barrage.show;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livecore.animload.entity.LwfDisplayMetrics;
import com.selterel.livecore.barrage.BarrageMessage;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.mivaro.animation.Arg;
import com.mivaro.animation.HorizontalSite;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.VerticalSite;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no fields of its own; each load call builds a fresh configuration from the message and the
 * assets.
 */
public class DragonAnimationPresenter extends BasePresenter<DragonView2> {


    public DragonAnimationPresenter(LifecycleRegistry lifecycleRegistry, DragonView2 dragonView) {
        super(lifecycleRegistry, dragonView);
    }

    /**
     * The message is captured at call time. Subscription is delayed one second, on RxJava's
     * computation scheduler by default, and the map runs on a computation thread. Success and
     * failure are both delivered on the main thread, where the view is checked for null before
     * use.
     */
    public void load(BarrageMessage barrageMessage) {
        addDisposable(Observable.just(barrageMessage)
                .delaySubscription(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .map(new Function<BarrageMessage, LwfConfigs>() {
                    @Override
                    public LwfConfigs apply(BarrageMessage barrageMessage) throws Exception {
                        return toConfigs(barrageMessage);
                    }

                    public LwfConfigs toConfigs(BarrageMessage barrageMessage) throws Exception {
                        // A null context becomes an exception so the error consumer handles it
                        // rather than the success path; any exception thrown by buildConfigs takes
                        // the same route.
                        Context context = getView().getContext();
                        if (context == null) {
                            throw new NullPointerException("context = null");
                        }
                        return buildConfigs(context, barrageMessage);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LwfConfigs>() {
                    @Override
                    public void accept(LwfConfigs lwfConfigs) throws Exception {
                        showConfigs(lwfConfigs);
                    }

                    void showConfigs(LwfConfigs lwfConfigs) throws Exception {
                        if (getView() != null) {
                            getView().playAnimation(lwfConfigs, false);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    // Any error raised while building the configuration ends here, and the view
                    // dismisses itself through onLoadFailed.
                    void onError(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().onLoadFailed();
                        }
                    }
                }));
    }

    /**
     * Runs synchronously on the computation thread chosen in load. A type 1 message uses the
     * huanhu asset folder, and any other type or a null message uses shenlongapp. The texture
     * folder, animation file and JSON file always come from the same folder.
     */
    private LwfConfigs buildConfigs(Context context, BarrageMessage barrageMessage) {
        String texPath = "shenlongapp/";
        String aniPath = "shenlongapp/shenlongapp.ani";
        String configJsonPath = "shenlongapp/shenlongConfig.txt";
        if (barrageMessage != null && 1 == barrageMessage.getType()) {
            texPath = "huanhu/";
            aniPath = "huanhu/huanhu.ani";
            configJsonPath = "huanhu/huanhuConfig.txt";
        }
        StringBuilder data = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(configJsonPath)));
            String line;
            // Lines are joined without separators, which JSON tolerates because line breaks there
            // are only whitespace.
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        LwfDisplayMetrics lwfDisplayMetrics = new Gson().fromJson(data.toString(), LwfDisplayMetrics.class);
        lwfDisplayMetrics.setLwfPath(aniPath);
        lwfDisplayMetrics.setTexPath(texPath);
        // fromAsset is forced to true after parsing, so createTextImage below reads the template
        // image from the asset folder.
        lwfDisplayMetrics.setFromAsset(true);
        LwfConfigs configs = new LwfConfigs();
        configs.setAsset(true).setPath(lwfDisplayMetrics.getLwfPath()).setTextureDir(lwfDisplayMetrics.getTexPath());

        // The tag and data id from the metrics reach the animation as a single argument of type 1.
        Arg arg1 = new Arg();
        arg1.setName(lwfDisplayMetrics.getTag());
        arg1.setValue(lwfDisplayMetrics.getDataId());
        arg1.setType(1);

        configs.setArg(arg1);

        String textImgName = lwfDisplayMetrics.getTextImgName();
        String textImgPath = textImgName;
        // With a name, the output file goes into the largeGift cache folder under the same file
        // name; an empty or null name leaves textImgPath with that same value.
        if (!TextUtils.isEmpty(textImgName)) {
            textImgPath = ImageUtils.getDiskCacheDir(context, "/largeGift") + File.separator + textImgName;
        }
        // Draws the sender, receiver and gift text onto the template image and writes the result
        // to textImgPath. Returns false when reading or writing the image fails.
        boolean createSelfTextFile = createTextImage(context, lwfDisplayMetrics.getTexPath() + textImgName, textImgPath, barrageMessage, Color.BLACK, StringUtil.toInt(lwfDisplayMetrics.getTextFontSize()), lwfDisplayMetrics.isFromAsset());

        LogUtil2.debug("createSelfTextFile=" + textImgName + "|" + textImgPath + "|" + createSelfTextFile);

        // On success the animation swaps its texture of that name for the rendered file; otherwise
        // the name is cleared and no replacement texture is set.
        if (createSelfTextFile) {
            configs.setReplaceTexture(textImgName, textImgPath);
        } else {
            lwfDisplayMetrics.setTextImgName("");
        }

        return applyMetrics(configs, lwfDisplayMetrics);
    }

    /**
     * Copies scale and on-screen position from the metrics into configs. Null metrics, null
     * configs or a missing display frame return configs unchanged. Only one scale factor is set:
     * the height multiplier when it is non-zero and random is false, otherwise the width
     * multiplier. The other factor stays 0, so a height multiplier of 0.5 gives setScales(0.5, 0).
     */
    private LwfConfigs applyMetrics(LwfConfigs configs, LwfDisplayMetrics lwfDisplayMetrics) {
        if (lwfDisplayMetrics != null && configs != null && lwfDisplayMetrics.getDisplayFrame() != null) {
            float[] scale = new float[] {0.0F, 0.0F};
            if (lwfDisplayMetrics.getDisplayFrame().getHeight() != null && lwfDisplayMetrics.getDisplayFrame().getHeight().getMultiby() != 0.0F && !lwfDisplayMetrics.getRandom()) {
                scale[0] = lwfDisplayMetrics.getDisplayFrame().getHeight().getMultiby();
            } else if (lwfDisplayMetrics.getDisplayFrame().getWidth() != null && lwfDisplayMetrics.getDisplayFrame().getWidth().getMultiby() != 0.0F) {
                scale[1] = lwfDisplayMetrics.getDisplayFrame().getWidth().getMultiby();
            }

            configs.setScales(scale[0], scale[1]);
            LwfDisplayMetrics.EdgesBean edges = lwfDisplayMetrics.getEdges();
            // The edge checks run in priority order, and only the first match sets sites. The
            // order is both centres, either centre alone, top with left, then right with bottom;
            // when none matches, no sites are set.
            if (edges.getCenterX() != null && edges.getCenterY() != null) {
                configs = addSites(configs, HorizontalSite.Gravity.centerH, edges.getCenterX().getPortMultiby(), edges.getCenterY().getPortMultiby(), VerticalSite.Gravity.top, edges.getCenterX().getLandMultiby(), edges.getCenterY().getLandMultiby());
            } else if (edges.getCenterX() != null) {
                configs = addSites(configs, HorizontalSite.Gravity.centerH, edges.getCenterX().getPortMultiby(), 0.0F, VerticalSite.Gravity.centerV, 0.0F, edges.getCenterX().getLandMultiby());
            } else if (edges.getCenterY() != null) {
                configs = addSites(configs, HorizontalSite.Gravity.left, edges.getCenterY().getPortMultiby(), 0.0F, VerticalSite.Gravity.top, edges.getCenterY().getLandMultiby(), 0.0F);
            } else if (edges.getTop() != null && edges.getLeft() != null) {
                configs = addSites(configs, HorizontalSite.Gravity.left, edges.getLeft().getPortMultiby(), edges.getTop().getPortMultiby(), VerticalSite.Gravity.top, edges.getLeft().getLandMultiby(), edges.getTop().getLandMultiby());
            } else if (edges.getRight() != null && edges.getBottom() != null) {
                configs = addSites(configs, HorizontalSite.Gravity.right, edges.getRight().getPortMultiby(), edges.getBottom().getPortMultiby(), VerticalSite.Gravity.bottom, edges.getRight().getLandMultiby(), edges.getBottom().getLandMultiby());
            }

            return configs;
        } else {
            return configs;
        }
    }

    /**
     * Builds one horizontal and one vertical site for each orientation. Both orientations share
     * the same gravities and differ only in offset. Portrait (true) is set before landscape
     * (false). Callers pass the portrait horizontal and vertical offsets, then vGravity, then the
     * landscape horizontal and vertical offsets.
     */
    private LwfConfigs addSites(LwfConfigs configs, HorizontalSite.Gravity hGravity, float hPortLoc, float vPortLoc, VerticalSite.Gravity vGravity, float hLandLoc, float vLandLoc) {
        HorizontalSite hPortSite = new HorizontalSite();
        VerticalSite vPortSite = new VerticalSite();
        HorizontalSite hLandSite = new HorizontalSite();
        VerticalSite vLandSite = new VerticalSite();
        hPortSite.gravity = hGravity;
        hPortSite.offset = hPortLoc;
        vPortSite.gravity = vGravity;
        vPortSite.offset = vPortLoc;
        hLandSite.gravity = hGravity;
        hLandSite.offset = hLandLoc;
        vLandSite.gravity = vGravity;
        vLandSite.offset = vLandLoc;
        return configs.setSites(true, hPortSite, vPortSite).setSites(false, hLandSite, vLandSite);
    }


    /**
     * Reads the template, draws the message text onto a copy and writes that copy as PNG to
     * targetPath. With isFromAsset the template is the asset at targetImgOriPath; otherwise it is
     * the file at targetPath, which is then overwritten. An IOException or a failed save returns
     * false.
     */
    public static boolean createTextImage(Context context, String targetImgOriPath, String targetPath, BarrageMessage barrageMessage, int color, int textSize, boolean isFromAsset) {
        try {
            InputStream in;
            if (isFromAsset) {
                in = context.getAssets().open(targetImgOriPath);
            } else {
                in = new FileInputStream(targetPath);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The stream can be closed right after decoding, since drawing works only on the
            // decoded bitmap.
            in.close();
            Bitmap barInfo = drawGiftText(context, barrageMessage, bitmap, textSize);
            if (!saveBitmap(barInfo, targetPath)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Compresses the whole bitmap into memory, then writes the bytes in one call. written turns
     * true only after that write, so a missing folder or a write error returns false. A failure
     * closing the memory stream also returns false, and the finally block closes the file stream
     * whenever it was opened.
     */
    public static boolean saveBitmap(Bitmap bitmap, String targetPath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        FileOutputStream fop = null;
        boolean written = false;
        try {
            fop = new FileOutputStream(targetPath);
            fop.write(baos.toByteArray());
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fop != null) {
                try {
                    fop.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return written;
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the template, with one line of text near the
     * bottom: sender name, a connector word, receiver name, then gift name and count. The template
     * is only drawn from, never changed, and a null or recycled template returns null.
     */
    public static Bitmap drawGiftText(Context context, BarrageMessage barrageMessage, Bitmap bitmap, int textSize) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        barrageMessage.getIcon();

        Paint paint = createPaint(Color.parseColor("#2D3C4E"), textSize);
        paint.setAlpha(180);

        Paint paint2 = createPaint(Color.parseColor("#2D3C4E"), textSize);
        Paint paintOrange = createPaint(Color.parseColor("#FF7E00"), textSize);

        String nickName = barrageMessage.getNickName();
        String toNickName = barrageMessage.getToNickName();
        String giftName = barrageMessage.getGiftName();
        int nameLength = nickName.length();
        int toNameLength = toNickName.length();
        // The baseline sits 5 dp above the bottom edge, or 10 dp for type 1 messages.
        int bottom = ScreenUtil.dip2px(context, 5);
        if (TextUtils.isEmpty(giftName)) {
            giftName = "召唤神龙";
        }
        if (1 == barrageMessage.getType()) {
            bottom = ScreenUtil.dip2px(context, 10);
        }
        // Gift name and count are joined with an x after a leading space, so a gift named Rose
        // with count 3 gives " Rosex3".
        String restStr = String.format(" %sx%d", giftName, barrageMessage.getCount());
        String sendStr = " 送给 ";
        int restLength = restStr.length();
        int x = 0;

        // All four widths are measured with the orange paint and truncated to whole pixels; 5 dp
        // of padding is added after their sum.
        int size1 = (int) paintOrange.measureText(nickName, 0, nameLength);
        x = x + size1;

        int size2 = (int) paintOrange.measureText(sendStr, 0, sendStr.length());
        x = x + size2;

        int size3 = (int) paintOrange.measureText(toNickName, 0, toNameLength);
        x = x + size3;

        int size4 = (int) paintOrange.measureText(restStr, 0, restLength);
        x = x + size4;

        int top = 0;

        x = x + ScreenUtil.dip2px(context, 5);

        int w = x;
        // maxLength only appears in the debug log.
        int maxLength = 7 + 7 + restLength + sendStr.length();

        // When the line is wider than the image, long names are shortened and the text size is
        // recomputed from the character count so the text fits the width.
        if (w > width) {

            // A name longer than 7 characters keeps its first 5 plus two dots, so a 10-character
            // name becomes 7 characters; names of 7 or fewer stay whole.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 7) {
                nickName = nickName.substring(0, 5) + "..";
            }
            nameLength = nickName.length();
            if (!TextUtils.isEmpty(toNickName) && toNickName.length() > 7) {
                toNickName = toNickName.substring(0, 5) + "..";
            }
            toNameLength = toNickName.length();

            // Since top is 0, the new size is (width + 2 dp × characters) / characters, in pixels.
            // For a 600 px image, 20 characters and 2 dp = 4 px, that gives (600 + 80) / 20 = 34;
            // createPaint raises any result under 12 to 12.
            int totalLength = nameLength + sendStr.length() + toNameLength + restLength;
            int textSizeNew = width - top;
            textSizeNew = textSizeNew + ScreenUtil.dip2px(context, 2) * totalLength;
            LogUtil2.debug("textSize old=" + textSize + ",textLength=" + totalLength + ",newWidth=" + width + ",total=" + w + ",maxLength=" + maxLength);
            textSizeNew = textSizeNew / totalLength;
            LogUtil2.debug("textSize=" + textSizeNew);
            textSize = textSizeNew;

            paint = createPaint(Color.parseColor("#2D3C4E"), textSize);
            paint.setAlpha(180);

            paint2 = createPaint(Color.parseColor("#2D3C4E"), textSize);
            paintOrange = createPaint(Color.parseColor("#FF7E00"), textSize);

            // Widths are measured again with the new paints because the drawText positions below
            // add up size1 to size3; the line can still end up wider than the image.
            x = 0;
            size1 = (int) paintOrange.measureText(nickName, 0, nameLength);
            x = x + size1;

            size2 = (int) paintOrange.measureText(sendStr, 0, sendStr.length());
            x = x + size2;

            size3 = (int) paintOrange.measureText(toNickName, 0, toNameLength);
            x = x + size3;

            size4 = (int) paintOrange.measureText(restStr, 0, restLength);
            x = x + size4;

            x = x + ScreenUtil.dip2px(context, 5);

            w = x;
        }

        // Centres the line: a 600 px image with a 400 px line starts at 100, and a line as wide as
        // the image or wider starts at 0.
        int startX = w >= width ? 0 : (width - w) / 2;
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBmp);
        newCanvas.drawBitmap(bitmap, 0, 0, null);
        int y = height - bottom;
        if (0 != 0) {
            newCanvas.drawBitmap(null, 0, (height - ((Bitmap) null).getHeight()) / 2, null);
        }
        // Each segment starts where the measured width of the ones before it ends. The two names
        // use the paint with alpha 180, the connector uses the same colour at full opacity, and
        // the gift part uses the orange paint.
        newCanvas.drawText(nickName, top + startX, y, paint);
        newCanvas.drawText(sendStr, top + startX + size1, y, paint2);
        newCanvas.drawText(toNickName, top + startX + size1 + size2, y, paint);
        newCanvas.drawText(restStr, top + startX + size1 + size2 + size3, y, paintOrange);
        return newBmp;
    }

    /**
     * Creates an anti-aliased fill paint; sizes under 12 are raised to 12, so a font size of 0
     * still gives 12 px text.
     */
    public static Paint createPaint(int color, int fontSize) {
        int ts = fontSize;
        if (ts < 12) {
            ts = 12;
        }
        Paint p = new Paint();
        p.setAntiAlias(true);// 设置画笔的锯齿效果。 true是去除
        // setFlags replaces every flag with anti-aliasing alone, which keeps the effect of the
        // line above.
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(ts);
        return p;
    }
}

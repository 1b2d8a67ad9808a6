/*
 * Banner for a super gift that inflates a layout holding the sender name, the gift text and an
 * image. setGiftInfo or the single setters fill the texts. setSuperAnimList picks one of two
 * looping nine-frame animations as the image background. Frame bitmaps and each AnimationDrawable
 * are built once per instance on first use and reused on later calls. Nothing here starts the
 * animation; it is only attached as a background.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.utils.android.MemoryCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级礼物，香蕉
 */
public class GiftSuper extends RelativeLayout {

    /**
     * Application context passed to MemoryCache.readBitmap for every frame.
     */
    private Context appContext;
    /**
     * Cached from getResources() for the color lookups in the color setters.
     */
    private Resources resources;
    private int screenWidth;
    private LinearLayout numLayout;
    private ImageView giftImage;

    /**
     * Values accepted by setSuperAnimList; any other type leaves the image background unchanged.
     */
    public static int SUPER_TYPE = 0;
    public static int BANANA_TYPE = 1;

    /**
     * Filled once with frames xl1 to xl9 in that order and kept for the life of the view;
     * bananaFrames holds banana1 to banana9 the same way.
     */
    private List<Bitmap> superFrames;//超级特效图片
    private List<Bitmap> bananaFrames;//香蕉特效
    /**
     * Each is built once from its frame list and repeats without end; a later call with the same
     * type sets the same drawable again.
     */
    private AnimationDrawable superAnim, bananaAnim;

    private TextView countView;
    private TextView senderView;//送礼者名字
    private TextView giftView;//送礼物信息

    private GiftSuperAnimListener animListener;

    public GiftSuper(Context context) {
        this(context, null);
    }

    public GiftSuper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSuper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so the children belong to this layout; the findViewById
     * calls must come after the inflate to find them. Screen width is read once here.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.giftsuper, this, true);
        this.appContext = context.getApplicationContext();
        resources = getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;

        senderView = (TextView) findViewById(R.id.tv_sender);
        giftView = (TextView) findViewById(R.id.tv_gift);
        giftImage = (ImageView) findViewById(R.id.image_gift_super);
        numLayout = (LinearLayout) findViewById(R.id.tv_num_view);
        countView = (TextView) findViewById(R.id.tv_gift_count);
    }

    private int giftValue = 0;

    /**
     * 设置超级礼物信息
     */
    public void setGiftInfo(GiftInfo data) {
        // Copies the value, sender name and gift text from data into the banner and shows the
        // sender view; data must not be null.
        giftValue = data.getGiftValue();
        senderView.setVisibility(View.VISIBLE);
        senderView.setText(data.getSenderName());
        senderView.setVisibility(View.VISIBLE);
        giftView.setText(data.getGiftContent());
    }

    /**
     * Shows the sender view with the given name and leaves the gift text and value as they are.
     */
    public void setSenderName(String senderName) {
        senderView.setVisibility(View.VISIBLE);
        senderView.setText(senderName);
        senderView.setVisibility(View.VISIBLE);
    }


    public void setGiftContent(String content) {
        giftView.setText(content);
    }

    /**
     * colorId is a color resource id resolved through the cached resources, not a color value.
     */
    public void setSenderColor(int colorId) {
        senderView.setTextColor(resources.getColor(colorId));
    }

    public void setGiftColor(int colorId) {
        giftView.setTextColor(resources.getColor(colorId));
    }


    /**
     * Declares no methods; setOnGiftSuperAnimListener only stores the instance.
     */
    public interface GiftSuperAnimListener {
    }

    public void setOnGiftSuperAnimListener(GiftSuperAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Each branch builds its frame list on the first call, then its AnimationDrawable from that
     * list at 83 ms per frame, so one loop of nine frames lasts 747 ms; setOneShot(false) makes it
     * repeat. Later calls with the same type only set the existing drawable again.
     */
    public void setSuperAnimList(int type) {
        if (type == SUPER_TYPE) {
            if (null == superFrames) {
                superFrames = new ArrayList<>();
                Bitmap bitmap1 = MemoryCache.readBitmap(appContext, R.drawable.xl1);
                Bitmap bitmap2 = MemoryCache.readBitmap(appContext, R.drawable.xl2);
                Bitmap bitmap3 = MemoryCache.readBitmap(appContext, R.drawable.xl3);
                Bitmap bitmap4 = MemoryCache.readBitmap(appContext, R.drawable.xl4);
                Bitmap bitmap5 = MemoryCache.readBitmap(appContext, R.drawable.xl5);
                Bitmap bitmap6 = MemoryCache.readBitmap(appContext, R.drawable.xl6);
                Bitmap bitmap7 = MemoryCache.readBitmap(appContext, R.drawable.xl7);
                Bitmap bitmap8 = MemoryCache.readBitmap(appContext, R.drawable.xl8);
                Bitmap bitmap9 = MemoryCache.readBitmap(appContext, R.drawable.xl9);
                superFrames.add(bitmap1);
                superFrames.add(bitmap2);
                superFrames.add(bitmap3);
                superFrames.add(bitmap4);
                superFrames.add(bitmap5);
                superFrames.add(bitmap6);
                superFrames.add(bitmap7);
                superFrames.add(bitmap8);
                superFrames.add(bitmap9);
            }
            if (null == superAnim) {
                superAnim = new AnimationDrawable();
                superAnim.setOneShot(false);
                for (int i = 0; i < superFrames.size(); i++) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(superFrames.get(i));
                    superAnim.addFrame(bitmapDrawable, 83);
                }
            }
            // Set as the image's background rather than its source, and not started here.
            giftImage.setBackgroundDrawable(superAnim);
        } else if (type == BANANA_TYPE) {
            if (null == bananaFrames) {
                bananaFrames = new ArrayList<>();
                Bitmap bitmap1 = MemoryCache.readBitmap(appContext, R.drawable.banana1);
                Bitmap bitmap2 = MemoryCache.readBitmap(appContext, R.drawable.banana2);
                Bitmap bitmap3 = MemoryCache.readBitmap(appContext, R.drawable.banana3);
                Bitmap bitmap4 = MemoryCache.readBitmap(appContext, R.drawable.banana4);
                Bitmap bitmap5 = MemoryCache.readBitmap(appContext, R.drawable.banana5);
                Bitmap bitmap6 = MemoryCache.readBitmap(appContext, R.drawable.banana6);
                Bitmap bitmap7 = MemoryCache.readBitmap(appContext, R.drawable.banana7);
                Bitmap bitmap8 = MemoryCache.readBitmap(appContext, R.drawable.banana8);
                Bitmap bitmap9 = MemoryCache.readBitmap(appContext, R.drawable.banana9);
                bananaFrames.add(bitmap1);
                bananaFrames.add(bitmap2);
                bananaFrames.add(bitmap3);
                bananaFrames.add(bitmap4);
                bananaFrames.add(bitmap5);
                bananaFrames.add(bitmap6);
                bananaFrames.add(bitmap7);
                bananaFrames.add(bitmap8);
                bananaFrames.add(bitmap9);
            }
            if (null == bananaAnim) {
                bananaAnim = new AnimationDrawable();
                bananaAnim.setOneShot(false);
                for (int i = 0; i < bananaFrames.size(); i++) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bananaFrames.get(i));
                    bananaAnim.addFrame(bitmapDrawable, 83);
                }

            }
            giftImage.setBackgroundDrawable(bananaAnim);
        }

    }

}

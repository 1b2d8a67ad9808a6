/*
 * Renders live comments on a SurfaceView, implementing BarrageController on top of the
 * DanmakuFlameMaster view it extends. initialize builds a fresh DanmakuContext from the stored
 * transparency, font-size and location preferences, then calls showBarrage. showBarrage builds a
 * parser through BarrageDataSource, BarrageLoader and BarrageParser and prepares the view; the
 * prepared callback starts playback. New comments come in through updateBarrage/drawBarrage or
 * showUserBarrage and are timed from the view's current time. onRestart reruns initialize, so
 * resuming, enabling or going full screen rebuilds the context; onStop tears it down.
 */
package com.selterel.tga.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.Message;
import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

public class BarrageSurfaceView extends DanmakuSurfaceView implements BarrageController {


    /**
     * Replaced on every initialize and null until the first call, so setTextSize, setTransparency
     * and setBottom do nothing before then.
     */
    private DanmakuContext danmakuContext;
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuHandler;
    private SpannedCacheStuffer cacheManager;
    /**
     * Pixel size for comments created after it is set; comments already on screen keep their size.
     */
    private float textSize;
    /**
     * onResume reads this to decide whether to show the view again after it rebuilds.
     */
    private boolean enabled = true;


    private Context context;


    public BarrageSurfaceView(Context context) {
        this(context, null);
    }

    public BarrageSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;


    }


    @Override
    public void initialize() {
        // Turns on overlap prevention for the comment types keyed 1 and 5; every comment created
        // in this class uses createDanmaku(1).
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();

        maxLinesPair.put(1, true);
        maxLinesPair.put(5, true);

        //设置透明度
        float alpha = PreferenceHelper.getFloat(getContext(), "barrage_transparency", -1.0F);
        // -1 means no stored value, which gives full opacity 1.0; the same sentinel gives a
        // font-size factor of 1.0 below.
        alpha = alpha == -1 ? 1.0f : alpha;
        //设置文字大小

        float barrageTextSize = PreferenceHelper.getFloat(getContext(), "barrage_font_size", -1.0F);
        barrageTextSize = barrageTextSize == -1 ? 1.0f : barrageTextSize;
        // 设置弹幕样式
        danmakuContext = DanmakuContext.create();
        // Must come after DanmakuContext.create(), because setTextSize does nothing while
        // danmakuContext is null.
        setTextSize(barrageTextSize);
        cacheManager = new SpannedCacheStuffer();
        // drawListener is assigned by its field initializer, so it is non-null here unless onStop
        // has run.
        danmakuContext.setDanmakuStyle(2, new float[]{3}).setDuplicateMergingEnabled(false)

                .setScrollSpeedFactor(.9f).setDanmakuTransparency(alpha)                                                                   //设置透明度
                .preventOverlapping(maxLinesPair)
                .setCacheStuffer(cacheManager, drawListener);


        showFPS(false);
        enableDanmakuDrawingCache(true);

        Message barrage = new Message();
        barrage.setColor("");
        barrage.setType("");
        barrage.setContent("hahha");
        Barrage barrage1 = new Barrage(barrage);
        // Primes the parser with a throwaway Barrage, so prepare can run and the prepared callback
        // can start playback. Its empty colour string goes through toColor's fallback.
        showBarrage(barrage1);

        String location = PreferenceHelper.getString(context, "barrage_location", "barrage_location_full");

        // Only the exact value barrage_location_bottom turns on bottom-fixed comments; the default
        // barrage_location_full and any other value turn them off.
        if ("barrage_location_bottom".equals(location)) {
            setBottom(true);
        } else {
            setBottom(false);
        }
    }


    /**
     * 显示弹幕
     */
    public void showBarrage(Barrage barrage) {
        // Each call replaces danmakuHandler and the draw callback, then prepares with the current
        // danmakuContext. Playback starts only when prepared fires.
        danmakuHandler = createHandler(barrage);

        setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmu) {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer danmakus) {
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void prepared() {
                LogUtil2.d("--------prepare");
                BarrageSurfaceView.this.start();
            }

        });
        prepare(danmakuHandler, danmakuContext);

    }

    /**
     * 更新弹幕
     *
     * @param barrage
     */
    @Override
    public void updateBarrage(Barrage barrage) {
        // Drops the barrage unless it has content and there is a parser with a timer. The
        // barrage's own text size is then overwritten with the current textSize.
        if (barrage != null && barrage.getContent() != null && danmakuHandler != null && danmakuHandler.getTimer() != null) {
            barrage.setTextSize(textSize);
            barrage.setColor(barrage.getColor());
            drawBarrage(barrage);

        }
    }


    /**
     * 显示用户弹幕（自定义特殊格式）
     *
     * @param position
     */
    @Override
    public void showUserBarrage(BarrageView.UserState position, Barrage barrage) {

        // 0 means no icon. Master and System pick an icon; My only gets a border colour of -1,
        // which is opaque white; SystemNotice stays plain text.
        int iconRes = 0;

        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        final String content = barrage.getContent();
        if (danmaku == null || content == null || content.length() == 0) {
            return;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        switch (position) {
            case Master:
                iconRes = R.drawable.danmaku_room;
                break;
            case My:
                danmaku.borderColor = -1;
                break;
            case System:
                iconRes = R.drawable.danmaku_system_msg;
                break;
            case SystemNotice:
                break;
        }

        if (iconRes != 0) {
            ImageSpan span = new ImageSpan(context, iconRes);
            // The ImageSpan covers every character of the content, so the icon is drawn in place
            // of the text. The text size then follows the icon: a drawable with a minimum height
            // of 50 gives 40.
            spannableString.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            danmaku.text = spannableString;

            Drawable drawable = span.getDrawable();
            float defaultTextSize1 = drawable.getMinimumHeight() * 0.8f;
            danmaku.textSize = defaultTextSize1;
        } else {

            danmaku.text = content;

            danmaku.textSize = textSize;
        }
        danmaku.textColor = barrage.getColor();
        danmaku.padding = 5;
        danmaku.isLive = true;
        danmaku.textShadowColor = Color.BLACK;
        // Stamped with the current timer value so the comment appears at once; drawBarrage instead
        // adds the barrage's own time offset.
        danmaku.setTime(getCurrentTime());
        addDanmaku(danmaku);

    }

    public void drawBarrage(Barrage barrage) {
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);

        if (danmaku != null) {
            LogUtil2.d("-----damaku is" + danmaku + "   barrage is " + barrage);
            danmaku.text = barrage.getContent();

            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.textSize = barrage.getTextSize();
            danmaku.isLive = true;
            // The barrage's time is an offset from now: time 500 shows the comment 500 ms later on
            // the view's timer, and a default Barrage uses 0.
            danmaku.setTime(getCurrentTime() + barrage.getTime());
            danmaku.textColor = barrage.getColor();
            danmaku.textShadowColor = Color.BLACK;
            addDanmaku(danmaku);
        }
    }


    /**
     * 创建新弹幕接口
     *
     * @param barrage
     * @return
     */
    public master.flame.danmaku.danmaku.parser.BaseDanmakuParser createHandler(Barrage barrage) {
        // The barrage is wrapped in a data source and loaded by the default loader. The loader's
        // data source then goes to a BarrageParser bound to this view.
        BarrageDataSource danmakus = new BarrageDataSource<>(barrage);
        BarrageLoader engine = BarrageLoaderFactory.create(BarrageLoaderFactory.TAG_DEFAULT);
        engine.load(danmakus);
        master.flame.danmaku.danmaku.parser.BaseDanmakuParser handler = new BarrageParser(this);
        handler.load(engine.getDataSource());
        return handler;
    }

    @Override
    public void setEable(boolean enable) {
        // Stored before anything else so onResume honours it later. Enabling rebuilds through
        // onRestart; disabling hides the view and clears both queued and on-screen comments.
        enabled = enable;
        if (enable) {
            onRestart();
            show();
        } else {
            hide();
            clear();
            clearDanmakusOnScreen();
        }
    }


    @Override
    public void setTransparency(float alpha) {
        // Applies only to the current context; the next initialize reads the stored preference
        // again and replaces this value.
        if (danmakuContext != null) {
            danmakuContext.setDanmakuTransparency(alpha);
        }
    }


    /**
     * 设置文字大小
     */
    @Override
    public void setTextSize(float barrageTextSize) {
        if (danmakuContext != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Base size of 17sp in pixels times the stored factor; if sp2px(17) returns 51, a
            // factor of 1.5 gives 76.5. The metrics are only logged.
            textSize = ScreenUtil.getInstance().sp2px(17) * barrageTextSize;
            LogUtil2.log("dpi=" + metrics.densityDpi + "|density=" + metrics.density + "|scaledDensity=" + metrics.scaledDensity + "|size=" + textSize);
        }
    }


    /**
     * 横竖屏切换
     *
     * @param isFullScreen
     */
    @Override
    public void onOrientationChanged(boolean isFullScreen) {

        LogUtil2.d("barrageView----------------------onOrientation" + isFullScreen);
        // Full screen rebuilds the context and shows the view; otherwise the view is hidden and
        // all comments are cleared.
        if (isFullScreen) {
            onRestart();
            show();
        } else {
            hide();
            clear();
            clearDanmakusOnScreen();
        }
    }

    @Override
    public void onPause() {
        // Pauses only a view that has been prepared, but hides it either way.
        if (isPrepared()) {
            super.pause();
        }
        LogUtil2.d("barrageView----------------------onPause");


        hide();
    }


    @Override
    public void onResume() {
        // Resumes only a prepared, paused view, then always rebuilds through onRestart. Whether it
        // is shown depends on the enabled flag set by setEable.
        if (isPrepared() && isPaused()) {
            super.resume();
        }
        LogUtil2.d("barrageView----------------------onResume");

        onRestart();
        if (enabled) {
            show();
        }
    }

    @Override
    public void onRestart() {
        // Live comments are removed before initialize replaces the context and the parser.
        super.removeAllLiveDanmakus();
        initialize();
    }


    /**
     * Does nothing once onStop has set cacheManager to null.
     */
    public void clearCache() {
        if (cacheManager != null) {
            cacheManager.clearCaches();
        }
    }

    @Override
    public void onStop() {
        LogUtil2.d("barrageView----------------------onStop");
        // Teardown order: remove comments and caches, stop and release the view, release the
        // parser, then detach the cache stuffer and its proxy. danmakuContext must exist here, so
        // initialize has to have run first.
        removeAllDanmakus(true);
        clearCache();
        stop();
        release();

        if (danmakuHandler != null) {
            danmakuHandler.release();
            danmakuHandler = null;
        }

        danmakuContext.setCacheStuffer(null, null);
        cacheManager = null;
        drawListener = null;
        danmakuContext.unregisterAllConfigChangedCallbacks();
    }

    @Override
    public void setBottom(boolean isBottom) {
        if (danmakuContext != null) {
            danmakuContext.setFBDanmakuVisibility(isBottom);
        }
    }


    /**
     * Proxy given to the cache stuffer. prepareDrawing does nothing, and releaseResource swaps
     * spanned text, such as the icon text built in showUserBarrage, for an empty string.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy drawListener = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

            // Spanned text is dropped when the resource is released
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
            if (danmaku.text instanceof SpannableStringBuilder) {
                danmaku.text = "";
            }

        }


        @Override
        public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {

        }
    };


}

/*
 * Shows a horizontal row of five share targets under an editable share text, remembers which
 * target the user picked, and sends the share request for a chosen target. A host calls
 * setCurrentStyle, which picks the icon drawables, sizes the bar and builds the items once. It
 * also spaces the cells, attaches a fresh adapter and reselects the code saved in preferences on
 * the last detach. A click flips an item's checked state, updates currentItem and notifies
 * itemCheckedListener. shareItem turns the params made by buildShareParams or setShareMessage into
 * a request run on an io thread, with the result shown and reported on the main thread. The icon
 * id arrays are static, so every instance shares the drawables last set by setIconByStyle.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.share.ShareHelper2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.tga.clean.view.share.PShareParams;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.model.ShareResult;
import com.selterel.tga.core.model.request.ShareRequestBuilder;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveSharedView extends DaggerRelativeLayout {

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.share_list)
    RecyclerView list;
    @BindView(R.id.share_change_title)
    ShareContentChangeView shareChangeTitle;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    private PShareParams.Builder shareParamsBuilder;
    /**
     * Holds the share targets in code order 0 to 4. initShareItems fills it only while it is
     * empty, so later calls keep the same objects and their checked state.
     */
    private List<ShareItem> items = new ArrayList<>();
    private OnItemCheckedListener itemCheckedListener;
    /**
     * The selected target, or null before any selection. Its code is what onDetachedFromWindow
     * saves under the sharedCode preference.
     */
    private ShareItem currentItem = null;
    /**
     * Index 0 holds a _normal drawable and index 1 a _hover drawable, passed to the ShareItem
     * constructor in that order. Being static, these arrays are shared by all instances and keep
     * whatever the last setIconByStyle call wrote.
     */
    private static int[] wechatIcons = new int[2];
    private static int[] wechatMomentsIcons = new int[2];
    private static int[] qqIcons = new int[2];
    private static int[] qzoneIcons = new int[2];
    private static int[] weiboIcons = new int[2];
    ShareParamsMapper shareParamsMapper;
    private ShareItemAdapter adapter;
    /**
     * Last code read back from preferences in setCurrentStyle, or -1 when nothing was saved.
     */
    private int savedSharedCode;
    /**
     * Cell size in pixels, set by updateItemDecoration and applied to every row in
     * ShareItemAdapter.convert.
     */
    private int itemWidth;
    private int itemHeight;
    private boolean isTablet;
    /**
     * Pixel width that updateItemDecoration divides among the items. It is set by
     * adjustBottomLayout and stays zero until that runs.
     */
    private int contentWidth;
    RecyclerView.ItemDecoration itemDecoration;
    private int roomId;
    private OnContentChangeListener onContentChangeListener;
    /**
     * Last result returned by the share service, written on the io thread inside shareItem.
     */
    private ShareResult shareResult;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 ac) {
        return buildComponent(ac);
    }

    @Override
    public BasePresenter2 init() {
        return getTypedPresenter();
    }

    public LiveSharedView(Context context) {
        super(context);
    }

    public LiveSharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePresenter2<BaseView> getTypedPresenter() {
        return (BasePresenter2) presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_live_shared_view;
    }

    public ViewComponent buildComponent(ComponentBuilder2 ac) {
        // Builds the view component and injects this view into it before handing it back to
        // createComponent.
        ViewComponent viewComponent = ac.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Utils.savePic(context, R.drawable.icon, ApiConstants.ContributeStateHolder.picPath);
        // adjustBottomLayout reads isTablet, so this must have run before setCurrentStyle sizes
        // the bar.
        isTablet = ScreenUtil.isTablet(context);
    }

    @Override
    protected void initData() {
        super.initData();
        // Forwards content changes from the title view to the listener given to
        // setOnContentChangeListener. With no listener set, the event is dropped.
        if (shareChangeTitle != null)
            shareChangeTitle.setOnContentChangeListener(new ShareContentChangeView.OnContentChangeListener() {
                @Override
                public void onContentChanged() {
                    if (onContentChangeListener != null) onContentChangeListener.onContentChanged();
                }
            });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saving here is what lets the next setCurrentStyle reselect the same target. Nothing is
        // saved when no item was ever selected.
        if (currentItem != null) {
            PreferenceHelper.getInstance(context).put("sharedCode", currentItem.getCode());
        }
    }

    /**
     * Order matters here. Icons must be set before initShareItems copies their ids into new items,
     * and adjustBottomLayout must set contentWidth before updateItemDecoration divides it. Because
     * items are built only once, a later call with another style changes the static arrays but not
     * the icons of items already built.
     */
    public void setCurrentStyle(int style) {
        setIconByStyle(style);
        if (shareChangeTitle != null) shareChangeTitle.setCurrentType(style);
        adjustBottomLayout();
        initShareItems();
        updateItemDecoration();
        // A new adapter and layout manager are made on every call and replace the old ones on the
        // list.
        adapter = createAdapter(createLayoutManager(), items);
        if (list != null) {
            list.setAdapter(adapter);
        }

        // Reads the saved code with -1 as the default. -1 matches no item code, so on first use
        // setCurrentSharedCode falls back to the first item.
        Observable.just("sharedCode").compose(new MainThreadTransformer<String>().create())
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        return (int) PreferenceHelper.getInstance(context).get("sharedCode", -1);
                    }
                })
                .subscribe(new DefaultSubscriber<Integer>() {
                    @Override
                    public void onSafeNext(Integer aInt) {
                        super.onSafeNext(aInt);
                        savedSharedCode = aInt;
                        setCurrentSharedCode(savedSharedCode);
                    }

                });
        if (rlBottom != null) rlBottom.setBackground(null);
    }

    private LinearLayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    private ShareItemAdapter createAdapter(LinearLayoutManager manager, List<ShareItem> items) {
        if (list != null)
            list.setLayoutManager(manager);
        final ShareItemAdapter adapter = new ShareItemAdapter(context, R.layout.item_live_function, items, manager);
        adapter.setOnItemClickListener(itemClickListener);
        return adapter;
    }

    /**
     * On tablets the list is 80% of the screen width and 80% of the 80dp bar height. For example,
     * a 1600px screen gives contentWidth 1280. On other devices the list spans the screen width.
     */
    private void adjustBottomLayout() {
        // Returns early if ViewUtils.hasNullOrEmpty flags either view, leaving contentWidth as it
        // was.
        if (ViewUtils.hasNullOrEmpty(rlBottom, list)) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBottom.getLayoutParams();
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) list.getLayoutParams();
        int height = params.height = DensityUtil.dp2px(context, 80);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (isTablet) {
            contentWidth = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.8);
            listParams.height = (int) (height * 0.8);
            listParams.width = contentWidth;
        } else {
            // Only contentWidth changes on this branch. The list keeps the layout params it
            // already had.
            contentWidth = ScreenUtil.getInstance().getScreenWidth();
        }
    }

    /**
     * Splits contentWidth evenly across the items and gives 80% of each slot to the cell and the
     * rest to equal left and right offsets. For example, contentWidth 1280 with five items gives
     * 256 per slot, a cell 204 wide and a gap of 52, so each side gets 26. The previous decoration
     * is removed first so offsets from earlier calls do not add up.
     */
    private void updateItemDecoration() {
        if (ViewUtils.hasNullOrEmpty(items, list)) return;
        int itemWidth = contentWidth / items.size();
        final int realWidth = (int) (itemWidth * 0.8);
        final int gap = itemWidth - realWidth;
        this.itemWidth = realWidth;
        this.itemHeight = DensityUtil.dp2px(context, 80);
        if (itemDecoration != null) list.removeItemDecoration(itemDecoration);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = gap / 2;
                outRect.right = gap / 2;
            }
        };
        list.addItemDecoration(itemDecoration);
    }

    /**
     * Replaces the builder only when all three values are non-empty; otherwise any earlier builder
     * is kept. Whichever of this and setShareMessage runs last decides what shareItem sends.
     */
    public void buildShareParams(String imgUrl, String text, String url) {
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
            shareParamsBuilder = shareParamsMapper.buildFromParams(imgUrl, text, url, "");
        }
    }

    public void setShareMessage(String text, String title) {
        if (null == text || null == title || shareChangeTitle == null) return;
        // The first two arguments are passed empty, so a builder made here carries only the title
        // and text. The title view is then handed it and redrawn.
        shareParamsBuilder = shareParamsMapper.buildFromParams("", "", title, text);
        shareChangeTitle.setMsg(shareParamsBuilder);
        shareChangeTitle.refreshTitle();
    }

    /**
     * Looks up the item with the given code. If none matches and currentItem is already set, that
     * earlier item stays selected; only a null currentItem falls back to the first item. The
     * checked flags of other items are not cleared here.
     */
    public void setCurrentSharedCode(int sharedCode) {
        if (items == null || items.size() == 0) return;
        for (ShareItem item : items) {
            if (item.getCode() == sharedCode) {
                currentItem = item;
                break;
            }
        }
        if (currentItem == null) {
            currentItem = items.get(0);
        }
        currentItem.setChecked(true);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Returns false without sharing when hasNullOrEmpty flags the builder, item or context, or
     * when the target is not available. Returns true as soon as the request is started; the
     * outcome arrives later on the main thread.
     */
    public boolean shareItem(final ShareItem item) {
        if (ViewUtils.hasNullOrEmpty(shareParamsBuilder, item, context)) return false;
        if (item.isAvailable()) {
            final PShareParams shareParams = shareParamsBuilder.build(item.getCode());
            // The service call runs on an io thread. Each param is sent as a string entry of a
            // sharecontract request, and the result is delivered to the subscriber on the main
            // thread.
            Observable.create(new Observable.OnSubscribe<ShareResult>() {
                @Override
                public void call(Subscriber<? super ShareResult> subscriber) {
                    shareResult = ServiceInit.getInstance().share(context, new ShareRequestBuilder()
                            .setContract("sharecontract").setType("share")
                            .put("share_code", String.valueOf(shareParams.getCode()))
                            .put("share_type", String.valueOf(shareParams.getType()))
                            .put("share_img_url", shareParams.getImgUrl())
                            .put("share_site", shareParams.getSite())
                            .put("share_text", shareParams.getText())
                            .put("share_title", shareParams.getTitle())
                            .put("share_url", shareParams.getUrl())
                            .put("share_img_path", shareParams.getImagePath())
                            .put("share_title_url", shareParams.getTitleUrl()).build());
                    subscriber.onNext(shareResult);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<ShareResult>() {
                        @Override
                        public void onSafeNext(ShareResult shareResult) {
                            super.onSafeNext(shareResult);
                            if (shareResult != null) {
                                // Status 8 shows the success text and reports the shared item. Status
                                // 1 shows the failure text. Any other status shows nothing.
                                if (shareResult.getStatus() == 8) {
                                    DialogUtil.showMessage(getResources().getString(R.string.share_succ));
                                    //上报点击事件
                                    reportShareClick(item);
                                } else {
                                    if (shareResult.getStatus() == 1) {
                                        DialogUtil.showMessage(getResources().getString(R.string.share_fail));
                                    }
                                }
                            }
                        }
                    });
            return true;
        } else {
            // An unavailable target only gets a dialog with an OK button that dismisses it.
            // Nothing is shared.
            MyDialog.Builder builder = new MyDialog.Builder(context);
            builder.setMessageRes(R.string.without_this_app);
            builder.setPositiveButtonRes(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return false;
        }
    }

    /**
     * Builds the five targets once. Codes 0 and 1 share one availability check, as do codes 2 and
     * 3, and code 4 has its own. Each item takes the icon ids currently in the static arrays.
     */
    private void initShareItems() {
        if (items == null || items.size() <= 0) {
            items = new ArrayList<>();
            boolean isWechatAvailable = ShareHelper2.isAvailable(context, 0);

            ShareItem wechat = new ShareItem("微信", wechatIcons[0], wechatIcons[1]);
            ShareItem wechatMoments = new ShareItem("朋友圈", wechatMomentsIcons[0], wechatMomentsIcons[1]);
            wechat.setCode(0);
            wechat.setAvailable(isWechatAvailable);
            wechatMoments.setCode(1);
            wechatMoments.setAvailable(isWechatAvailable);
            items.add(wechat);
            items.add(wechatMoments);
            
            boolean isQQAvailable = ShareHelper2.isAvailable(context, 2);

            ShareItem qq = new ShareItem("QQ", qqIcons[0], qqIcons[1]);
            ShareItem qzone = new ShareItem("空间", qzoneIcons[0], qzoneIcons[1]);
            qq.setCode(2);
            qq.setAvailable(isQQAvailable);
            qzone.setCode(3);
            qzone.setAvailable(isQQAvailable);
            items.add(qq);
            items.add(qzone);

            boolean isWeiboAvailable = ShareHelper2.isAvailable(context, 4);

            ShareItem weibo = new ShareItem("微博", weiboIcons[0], weiboIcons[1]);
            weibo.setCode(4);
            weibo.setAvailable(isWeiboAvailable);
            items.add(weibo);
        }

    }

    public String getContent() {
        return shareChangeTitle != null ? shareChangeTitle.getFinalContent() : null;
    }

    /**
     * Draws each target at the cell size from updateItemDecoration, with its name and its checked
     * or unchecked icon. iv_checked is visible only for the checked item.
     */
    class ShareItemAdapter extends ListAdapter2<ShareItem> {

        private ShareItemAdapter(Context context, int layoutId, List<ShareItem> data, RecyclerView.LayoutManager lineManager) {
            super(context, layoutId, data, lineManager);
        }

        @Override
        protected void convert(ViewHolder holder, int position, ShareItem shareItem) {

            View rlItemMain = holder.getView(R.id.rl_item_main);
            if (rlItemMain != null) {
                ViewGroup.LayoutParams params = rlItemMain.getLayoutParams();
                if (params != null) {
                    params.width = itemWidth;
                    params.height = itemHeight;
                    rlItemMain.requestLayout();
                }
            }
            TextView name = holder.getTextView(R.id.tv_name);
            // Names made only of digits are not set, so the text view keeps whatever it showed
            // before.
            if (!TextUtils.isDigitsOnly(shareItem.getName())) name.setText(shareItem.getName());
            ImageView checkBtn = holder.getImageView(R.id.iv_checked);
            ImageView imageView = holder.getImageView(R.id.iv_icon);
            if (shareItem.isChecked()) {
                imageView.setImageResource(shareItem.getCheckedIcon());
                checkBtn.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(shareItem.getUncheckedIcon());
                checkBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clicking another target unchecks the previous one, while clicking the current one flips it.
     * For example, with code 2 selected, tapping code 4 unchecks 2, checks 4 and makes 4 current.
     * Tapping 4 again leaves nothing checked, though 4 stays current.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions past the end of the list and null entries are ignored.
            if (items == null || items.size() <= position || items.get(position) == null) return;
            ShareItem item = items.get(position);
            if (currentItem != null && currentItem.getCode() != item.getCode())
                currentItem.setChecked(false);
            item.setChecked(item.isChecked() != true);

            // The listener gets the item after its checked flag has changed but before currentItem
            // is updated.
            if (itemCheckedListener != null) {
                itemCheckedListener.onItemChecked(item);
            }
            currentItem = item;
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    };

    /**
     * 设置分享平台监听
     */
    public void setOnItemCheckedListener(OnItemCheckedListener l) {
        itemCheckedListener = l;
    }

    public ShareItem getCurrentItem() {
        return currentItem;
    }


    public interface OnItemCheckedListener {
        void onItemChecked(ShareItem item);
    }

    public void setRoomId(int roomId) {
        // Kept for the analytics room tag in reportShareClick and passed on to the title view.
        this.roomId = roomId;
        if (shareChangeTitle != null) shareChangeTitle.setRoomId(this.roomId);
    }

    public void setTitle(String content) {
        if (shareChangeTitle == null || content == null) return;
        shareChangeTitle.applyShareContent(content);
    }


    public void setIconByStyle(int style) {
        // Only styles 5 and 4 change the icons, and style 4 also sets the ll_all background. Any
        // other style leaves the static arrays and the background as they were.
        if (style == 5) {
            wechatIcons[0] = R.drawable.btn_suipai_kaibo_weixin_normal;
            wechatIcons[1] = R.drawable.btn_suipai_kaibo_weixin_hover;
            wechatMomentsIcons[0] = R.drawable.btn_suipai_kaibo_pengyouquan_normal;
            wechatMomentsIcons[1] = R.drawable.btn_suipai_kaibo_pengyouquan_hover;
            qqIcons[0] = R.drawable.btn_suipai_kaibo_qq_normal;
            qqIcons[1] = R.drawable.btn_suipai_kaibo_qq_hover;
            qzoneIcons[0] = R.drawable.btn_suipai_kaibo_qzong_normal;
            qzoneIcons[1] = R.drawable.btn_suipai_kaibo_qzong_hover;
            weiboIcons[0] = R.drawable.btn_suipai_kaibo_weibo_normal;
            weiboIcons[1] = R.drawable.btn_suipai_kaibo_weibo_hover;

        }
        if (style == 4) {
            wechatIcons[0] = R.drawable.btn_share_weixin_normal;
            wechatIcons[1] = R.drawable.btn_share_weixin_hover;
            wechatMomentsIcons[0] = R.drawable.btn_share_pengyouquan_normal;
            wechatMomentsIcons[1] = R.drawable.btn_share_pengyouquan_hover;
            qqIcons[0] = R.drawable.btn_share_qq_normal;
            qqIcons[1] = R.drawable.btn_share_qq_hover;
            qzoneIcons[0] = R.drawable.btn_share_qzone_normal;
            qzoneIcons[1] = R.drawable.btn_share_qzone_hover;
            weiboIcons[0] = R.drawable.btn_share_weibo_normal;
            weiboIcons[1] = R.drawable.btn_share_weibo_hover;
            llAll.setBackground(getResources().getDrawable(R.drawable.shape_share_select_bg));
        }
    }

    /**
     * 分享点击统计
     */
    private void reportShareClick(ShareItem item) {
        // Tags each event with the room; for example, roomId 12 gives room_12. Codes outside 0 to
        // 4 report nothing.
        String roomId = String.format("room_%s", this.roomId);
        switch (item.getCode()) {
            case 0:
                //微信
                Analytics.report(roomId, "Wxsesion", "");
                break;
            case 1:
                //朋友圈
                Analytics.report(roomId, "Wxtimeline", "");
                break;
            case 2:
                //qq
                Analytics.report(roomId, "QQ", "");
                break;
            case 3:
                //空间
                Analytics.report(roomId, "Qzone", "");
                break;
            case 4:
                //微博
                Analytics.report(roomId, "Sina", "");
                break;
        }
    }

    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    public interface OnContentChangeListener {
        void onContentChanged();
    }
}

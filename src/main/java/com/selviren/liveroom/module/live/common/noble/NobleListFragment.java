/*
 * Shows a room's nobles as a podium of three featured entries above a scrolling list of the rest,
 * in either a full-screen or an embedded style chosen by the "fullScreen" argument. initArgs reads
 * that flag before initView inflates the layout, attaches the podium header to the ListView and
 * sizes the list for the current orientation. The presenter then feeds records into initNobleList.
 * That method may append the logged-in user, sorts the records and stores them back in RoomModel,
 * fills the podium from the first three, and passes the remainder to NobleListAdapter. The
 * presenter resolves podium taps by index into that same RoomModel list, so the slot-to-index
 * mapping here must match its click handling.
 */
package com.selviren.liveroom.module.live.common.noble;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.NobleListAdapter;
import com.selviren.liveroom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NobleListFragment extends BaseMvpFragment<NobleListFragmentPresent> {
    /**
     * Defaults to false and is set only in initArgs. It selects the dark background, close button,
     * title and white name text, or the white background with dark text.
     */
    private boolean fullScreen;
    private SimpleDraweeView mNobleIcon1;
    private ImageView mNobleLevel1;
    private TextView mOpenNoble;
    private TextView mNobleName1;
    private SimpleDraweeView mNobleIcon2;
    private ImageView mNobleLevel2;
    private TextView mNobleName2;
    private SimpleDraweeView mNobleIcon3;
    private ImageView mNobleLevel3;
    private TextView mNobleName3;
    /**
     * Taken once in initView and mutated in place by ajustListViewLayout on every orientation
     * change.
     */
    RelativeLayout.LayoutParams mNobleListLayoutParams;
    private RelativeLayout mNobleContainer;
    private ListView mNobleList;
    private NobleListAdapter nobleListAdapter;
    private LinearLayout mNoble1, mNoble2, mNoble3;

    private View mVerticalNobleCount;
    private TextView mNobleCount;
    private View headerView;
    private TextView mNobleOnlineCount;
    private SimpleDraweeView mHostIcon;
    private View mNobleTitle;
    private View mCloseFrag;
    /**
     * Fresco resource URI for the fallback avatar, used for empty podium slots and for records
     * without an avatar.
     */
    private String userIcon = "res:///" + R.mipmap.icon_pk_user;

    /**
     * Holds the records after the top three. The same instance is cleared at the start of every
     * initNobleList call and then handed to the adapter.
     */
    private List<NobleRecord> newNobleList = new ArrayList<>();

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves the embedded (non-full-screen) layout.
            fullScreen = bundle.getBoolean("fullScreen", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutViewId = inflater.inflate(R.layout.frag_noble_detail, null);
        mNobleContainer = (RelativeLayout) layoutViewId.findViewById(R.id.noble_container);
        mNobleOnlineCount = (TextView) layoutViewId.findViewById(R.id.noble_online_count);
        mNobleTitle = layoutViewId.findViewById(R.id.noble_top_title);
        mCloseFrag = layoutViewId.findViewById(R.id.close_frag);

        mNobleList = (ListView) layoutViewId.findViewById(R.id.noble_list);

        // The podium is a ListView header, so it scrolls together with the rows below it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_noble_top, null);
        mVerticalNobleCount = headerView.findViewById(R.id.ll_vertical_noble_count);
        mNobleCount = (TextView) headerView.findViewById(R.id.tv_vertical_noble_count);

        mNoble1 = (LinearLayout) headerView.findViewById(R.id.noble1);
        mNoble2 = (LinearLayout) headerView.findViewById(R.id.noble2);
        mNoble3 = (LinearLayout) headerView.findViewById(R.id.noble3);


        mNobleIcon1 = (SimpleDraweeView) headerView.findViewById(R.id.noble_icon1);
        mNobleLevel1 = (ImageView) headerView.findViewById(R.id.noble_level1);
        mNobleName1 = (TextView) headerView.findViewById(R.id.noble_name1);


        mNobleIcon2 = (SimpleDraweeView) headerView.findViewById(R.id.noble_icon2);
        mNobleLevel2 = (ImageView) headerView.findViewById(R.id.noble_level2);
        mNobleName2 = (TextView) headerView.findViewById(R.id.noble_name2);

        mNobleIcon3 = (SimpleDraweeView) headerView.findViewById(R.id.noble_icon3);
        mNobleLevel3 = (ImageView) headerView.findViewById(R.id.noble_level3);
        mNobleName3 = (TextView) headerView.findViewById(R.id.noble_name3);

        mHostIcon = (SimpleDraweeView) layoutViewId.findViewById(R.id.img_host_icon);

        mOpenNoble = (TextView) layoutViewId.findViewById(R.id.open_noble);

        // The header is added before setAdapter, which older ListView versions require.
        mNobleList.addHeaderView(headerView);

        // The cast requires the list's parent in frag_noble_detail to be a RelativeLayout.
        mNobleListLayoutParams = (RelativeLayout.LayoutParams) mNobleList.getLayoutParams();

        ajustScreenLayout();
        ajustListViewLayout();
        setHostIcon();
        nobleListAdapter = new NobleListAdapter(getContext(), fullScreen);
        mNobleList.setAdapter(nobleListAdapter);
        return layoutViewId;
    }

    private void ajustListViewLayout() {
        if (fullScreen) {
            if (isLandscape()) {
                // Centres the list in landscape with half the width-height difference as each side
                // margin. For example, 1920 and 1080 give d = 840, so there are 420 px on each
                // side and the list is 1080 px wide.
                int d = Util.getScreenWidth(getContext()) - Util.getScreenHeight(getContext());
                mNobleListLayoutParams.setMargins(d/2, 0, d/2, 0);
            }else{
                mNobleListLayoutParams.setMargins(0, 0, 0, 0);
            }
            mNobleListLayoutParams.topMargin = 0;
            mNobleContainer.setBackgroundDrawable(getResources().getDrawable(R.mipmap.contri_bk));
        } else {
            // Embedded mode only sets the top margin; the side margins keep whatever the params
            // already hold.
            mNobleListLayoutParams.topMargin = Util.dp2px(getContext(), 20f);
            mNobleContainer.setBackgroundColor(Color.WHITE);
        }
        // The params must be set back on the view for the changed margins to take effect.
        mNobleList.setLayoutParams(mNobleListLayoutParams);
    }

    private void ajustScreenLayout() {
        mCloseFrag.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        mNobleTitle.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    }

    public void reloadView() {
    }

    @Override
    protected void initEvents() {
        // These tag strings are matched literally in the presenter's onClick, so the two must stay
        // in sync.
        addOnClickListener(mCloseFrag, "mCloseFrag");
        addOnClickListener(mOpenNoble, "mOpenNoble");
        addOnClickListener(mNoble1, "noble1");
        addOnClickListener(mNoble2, "noble2");
        addOnClickListener(mNoble3, "noble3");
    }

    public void initNobleList(List<NobleRecord> response) {
        //初始化贵族列表view界面
        resetNobleDefaultInfo();

        //重置list
        newNobleList.clear();
        //判断是横屏还是竖屏初始化顶部
        mVerticalNobleCount.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        //判断是当前用户是否是贵族（等级1到7），是且不在列表中就加入到贵族列表中
        if (YoyoExt.getInstance().getUserModel().isLogin()) {
            // Levels 1 to 7 count as a noble here and in setNobleLevel; anything else is treated
            // as no noble level.
            int nobleLevel = YoyoExt.getInstance().getUserModel().getNobleLevel();
            String uid = YoyoExt.getInstance().getUserModel().getUid();

            if (nobleLevel > 0 && nobleLevel < 8) {//如果是贵族，用户信息不在队列
                if (response != null && response.size() > 0) {
                    boolean userListed = false;
                    for (NobleRecord nobleRecord : response) {
                        // Only when the current user is already in the list is the user not
                        // appended.
                        if (nobleRecord != null && (nobleRecord.getUserId() + "").equals(uid)) {
                            userListed = true;
                            break;
                        }
                    }
                    if (!userListed) {
                        // Appends to the list object that was passed in, not to a copy.
                        response = updateNobleList(response);
                    }
                } else {//有可能当前贵族还未返回贵族列表，所以先初始化
                    // A null or empty response becomes a one-entry list holding only the current
                    // user.
                    response = updateNobleList(response);
                }
            }

            // The button label depends on a separate level getter from the one used above. It
            // reads "renew" for levels 1 to 7 and "open" otherwise; when no one is logged in, the
            // label is left unchanged.
            int notRealNobleLevel = YoyoExt.getInstance().getUserModel().getNotRealNobleLevel();
            if (notRealNobleLevel > 0 && notRealNobleLevel < 8) {
                mOpenNoble.setText("续费贵族");
            } else {
                mOpenNoble.setText("开通贵族");
            }

        }

        if (response != null && response.size() > 0) {
            int count = response.size();
            if (count > 1) {
                // Sorts in place using NobleComparator's order, which decides who lands on the
                // podium.
                Collections.sort(response, new NobleComparator());
            }
            // Stores the final list so that the presenter's podium clicks and the
            // "update_noble_online_count" listeners see the sorted list, including any appended
            // user.
            RoomModel.getInstance().setNobleUserList(response);
            Event.dispatchCustomEvent("update_noble_online_count");
            int noblesCount = RoomModel.getInstance().getNobleTotalCount();
            // Up to a total of 100 the label shows the list size. Above that it shows RoomModel's
            // total, e.g. a total of 250 with 100 records shows "贵族(250)".
            if (noblesCount <= 100) {
                mNobleOnlineCount.setText("贵族(" + count + ")");
                mNobleCount.setText(count + "人");

            } else {//在线数量大于100直接显示
                mNobleOnlineCount.setText("贵族(" + noblesCount + ")");
                mNobleCount.setText(noblesCount + "人");
            }
            // Caps the podium at three, e.g. 2 records fill only two slots and the third keeps its
            // placeholder.
            int returnCount = count >= 3 ? 3 : count;
            for (int i = 0; i < returnCount; i++) {
                // The top-ranked record takes the centre slot (icon2), the second the left slot
                // and the third the right slot; the level image is re-shown only for filled slots.
                if (i == 0) {
                    mNobleLevel2.setVisibility(View.VISIBLE);
                    setNobleInfo(response.get(i), mNobleIcon2, mNobleLevel2, mNobleName2, R.color.noble_center_color);
                } else if (i == 1) {
                    mNobleLevel1.setVisibility(View.VISIBLE);
                    setNobleInfo(response.get(i), mNobleIcon1, mNobleLevel1, mNobleName1, R.color.noble_left_color);
                } else if (i == 2) {
                    mNobleLevel3.setVisibility(View.VISIBLE);
                    setNobleInfo(response.get(i), mNobleIcon3, mNobleLevel3, mNobleName3, R.color.noble_right_color);
                }
            }
            // Everything from index 3 onward becomes list rows, e.g. 5 records give 2 rows.
            for (int i = 3; i < count; i++) {
                newNobleList.add(response.get(i));
            }

        } else {
            // Empty case: the header count is hidden and all three slots show the fallback avatar.
            mNobleOnlineCount.setText("贵族");
            mVerticalNobleCount.setVisibility(View.GONE);
            ImageLoader.getInstance().showStaticImage(mNobleIcon1, userIcon);
            ImageLoader.getInstance().showStaticImage(mNobleIcon2, userIcon);
            ImageLoader.getInstance().showStaticImage(mNobleIcon3, userIcon);
        }
        // Called even when the list is empty, so rows from a previous call are cleared.
        nobleListAdapter.setNobleInfo(newNobleList);
    }

    /**
     * Builds a record for the logged-in user from the user model, appends it, and bumps
     * RoomModel's total so the count label includes that user.
     */
    public List<NobleRecord> updateNobleList(List<NobleRecord> response) {
        int nobleLevel = YoyoExt.getInstance().getUserModel().getNobleLevel();
        String uid = YoyoExt.getInstance().getUserModel().getUid();
        String avatar = YoyoExt.getInstance().getUserModel().getAvatar();
        String userName = YoyoExt.getInstance().getUserModel().getName();

        int newUserLevel = YoyoExt.getInstance().getUserModel().getUserLvl();


        NobleRecord nobleRecord = new NobleRecord();
        nobleRecord.setNobleLevel(nobleLevel);
        nobleRecord.setNewGrade(newUserLevel);
        // An empty or non-digit uid is stored as 0, e.g. "12ab" gives 0 and "42" gives 42.
        nobleRecord.setUserId(TextUtils.isEmpty(uid) || !uid.matches("\\d+") ? 0 : Integer.parseInt(uid));
        nobleRecord.setAvatar(avatar);
        nobleRecord.setUserName(userName);

        // An empty list passed in is replaced by a new one, so only a non-empty list supplied by
        // the caller is mutated.
        if (response == null || response.size() <= 0) {
            response = new ArrayList<>();
        }
        response.add(nobleRecord);
        // Adds one per call, e.g. a total of 120 becomes 121.
        RoomModel.getInstance().setNobleTotalCount(RoomModel.getInstance().getNobleTotalCount() + 1);

        return response;
    }

    /**
     * An empty NobleRecord yields the fallback avatar and the "虚位以待" placeholder name. -1 removes
     * the colour border, and the level images are hidden because level 0 sets no icon.
     */
    public void resetNobleDefaultInfo() {
        mNobleLevel1.setVisibility(View.GONE);
        mNobleLevel2.setVisibility(View.GONE);
        mNobleLevel3.setVisibility(View.GONE);
        setNobleInfo(new NobleRecord(), mNobleIcon1, mNobleLevel1, mNobleName1, -1);
        setNobleInfo(new NobleRecord(), mNobleIcon2, mNobleLevel2, mNobleName2, -1);
        setNobleInfo(new NobleRecord(), mNobleIcon3, mNobleLevel3, mNobleName3, -1);
    }

    /**
     * 设置前三位贵族信息
     */
    public void setNobleInfo(NobleRecord tempRecord, SimpleDraweeView simpleDraweeView, ImageView levelImg, TextView nobleName, int resIdDp) {
        // Relies on the view's hierarchy already having rounding params. They are edited and then
        // set back so Fresco applies the change.
        RoundingParams params = simpleDraweeView.getHierarchy().getRoundingParams();
        // -1 is the sentinel for no border; any other value is a colour resource drawn as a 2 dp
        // ring.
        if (resIdDp != -1) {
            params.setBorderWidth(Util.dp2px(getContext(), 2f));
            params.setBorderColor(getResources().getColor(resIdDp));
        } else {
            params.setBorderWidth(0);
        }

        simpleDraweeView.getHierarchy().setRoundingParams(params);

        if (!TextUtils.isEmpty(tempRecord.getAvatar())) {
            ImageLoader.getInstance().showStaticImage(simpleDraweeView, tempRecord.getAvatar());
        } else {
            ImageLoader.getInstance().showStaticImage(simpleDraweeView, userIcon);
        }
        setNobleLevel(levelImg, tempRecord.getNobleLevel());
        setNobleName(nobleName, tempRecord.getUserName());
    }

    /**
     * 设置贵族等级图片
     */
    public void setNobleLevel(ImageView levelView, int nobleLevel) {
        // Out-of-range levels leave the previous background in place; visibility is handled by the
        // callers.
        if (nobleLevel > 0 && nobleLevel < 8) {
            levelView.setBackgroundResource(ConfigModel.getInstance().getNobleIconResIdForCard(nobleLevel));
        }
    }

    /**
     * 设置贵族名称
     */
    public void setNobleName(TextView nobleNameView, String nobleName) {
        nobleNameView.setTextColor(fullScreen ? Color.WHITE : Color.parseColor("#2D3C4E"));
        if (!TextUtils.isEmpty(nobleName)) {
            nobleNameView.setText(nobleName);
        } else {
            nobleNameView.setText("虚位以待");
        }
    }

    /**
     * 设置主播小头像
     */
    public void setHostIcon(){
        // An empty logo keeps the current image. This is called from initView and again when the
        // presenter receives room info.
        String hostIcon = RoomModel.getInstance().getRoomInfoRecord().getLogo();
        if(!TextUtils.isEmpty(hostIcon)){
            ImageLoader.getInstance().showStaticImage(mHostIcon, hostIcon);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the margins depend on orientation; fullScreen never changes after initArgs, so the
        // background and visibility stay as they are.
        ajustListViewLayout();
    }
}

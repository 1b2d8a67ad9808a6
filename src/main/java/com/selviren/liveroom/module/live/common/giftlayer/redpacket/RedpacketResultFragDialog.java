/*
 * Dialog that opens one red packet and shows its outcome in one of three layouts: failure with a
 * refresh button, empty, or the amount grabbed. initArgs reads the level, initial status and
 * packet id, and fills per-level background and colour arrays. updateRedpacketStatus indexes those
 * arrays, so initArgs must run before initView. loadDatas maps the result event and sends the open
 * request. The reply reaches showRedpacketResult, and a server error on the same channel reaches
 * handleServerErrorEvent; both end in updateRedpacketStatus. Refresh resends the request, and
 * destroying the view broadcasts a close event.
 */
package com.selviren.liveroom.module.live.common.giftlayer.redpacket;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.RedpacketResultRecord;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.FormatUtil;

public class RedpacketResultFragDialog extends BaseDialogFragment {
    /**
     * Any value other than 1 takes the second style set in initArgs and initView.
     */
    private int level;//红包等级1普通2高级
    /**
     * Only the initial layout; later results are passed straight to updateRedpacketStatus.
     */
    private int status;//状态-1请求失败0空红包1抢到红包
    /**
     * Sent with every open request, including refresh; it is -1 when the argument is missing.
     */
    private int redpacketId;
    private View rootView;
    private ImageView closeImg;
    private TextView content1Txt;
    private TextView content2Txt;
    private TextView refreshTxt;
    private ImageView unitImg;

    /**
     * Three entries each, indexed 0 for failure, 1 for empty and 2 for success;
     * updateRedpacketStatus picks the index.
     */
    private int[] packetBgResIDs;
    private int[] content1Colors;
    private int[] content2Colors;
    /**
     * Used only for the grabbed amount.
     */
    private Typeface typeface = null;

    @Override
    protected void initArgs() {
        // Defaults: level 1, status -1 (failure layout), id -1.
        level = getArguments().getInt("level", 1);
        status = getArguments().getInt("status", -1);
        redpacketId = getArguments().getInt("redpacketId", -1);

        if (level == 1) {
            packetBgResIDs = new int[]{
                    R.drawable.bg_hongbao_net,
                    R.drawable.bg_hongbao_none,
                    R.drawable.bg_hongbao_success};

            content1Colors = new int[]{
                    Color.parseColor("#b2bbc7"),
                    Color.parseColor("#ff3e3e"),
                    Color.parseColor("#ec1c1c")};

            content2Colors = new int[]{
                    Color.parseColor("#b2bbc7"),
                    Color.parseColor("#ff3e3e"),
                    Color.parseColor("#eb1b1b")};
        } else {
            packetBgResIDs = new int[]{
                    R.drawable.bg_jinbao_net,
                    R.drawable.bg_jinbao_none,
                    R.drawable.bg_jinbao_success};

            content1Colors = new int[]{
                    Color.parseColor("#99ffffff"),
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff")};

            content2Colors = new int[]{
                    Color.parseColor("#99ffffff"),
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff")};
        }

        typeface = Typeface.createFromAsset(getContext().getAssets(), "num_bold.ttf");
    }

    @Override
    protected void loadDatas() {
        // Registered before the request is sent so the reply has a handler. The data is cast
        // without a type check, so this channel must carry RedpacketResultRecord values.
        mapEvent("room_red_packet_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String channel, Object data) {
                showRedpacketResult((RedpacketResultRecord) data);
                return true;
            }
        });
        // Fires the open request. Its result arrives later through the mapped event or as a server
        // error.
        GiftApiServer.openRedpacket(redpacketId, RoomModel.getInstance().getRoomId());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before the view
        // is built and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With back presses and outside touches both disabled, the close button is the only way
        // this dialog dismisses itself.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_redpacket_result, container, false);
        closeImg = (ImageView) view.findViewById(R.id.closeBtn);
        unitImg = (ImageView) view.findViewById(R.id.geImg);
        content1Txt = (TextView) view.findViewById(R.id.content1);
        content2Txt = (TextView) view.findViewById(R.id.content2);
        refreshTxt = (TextView) view.findViewById(R.id.refreshBtn);
        rootView = view;

        if (level == 1) {
            closeImg.setImageResource(R.drawable.btn_hongbao_close);
            refreshTxt.setTextColor(Color.parseColor("#ff2f2f"));
            refreshTxt.setBackgroundResource(R.drawable.btn_jinbao_reflash);
            unitImg.setImageResource(R.drawable.img_hongbao_ge);
        } else {
            closeImg.setImageResource(R.drawable.btn_jinbao_close);
            refreshTxt.setTextColor(Color.parseColor("#ffffff"));
            refreshTxt.setBackgroundResource(R.drawable.btn_hongbao_reflash);
            unitImg.setImageResource(R.drawable.img_jinbao_ge);
        }

        // Renders the initial status so the views are styled, then hides the root. The next
        // updateRedpacketStatus call, from a result or an error, makes it visible again.
        updateRedpacketStatus(status, 0);
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(closeImg, "close");
        addOnClickListener(refreshTxt, "refresh");
    }

    @Override
    protected void onClick(View view, String args) {
        if ("close".equals(args)) {
            dismissAllowingStateLoss();
        } else if ("refresh".equals(args)) {
            // Re-sends the same open request; the answer comes back through the handlers set up in
            // loadDatas.
            GiftApiServer.openRedpacket(redpacketId, RoomModel.getInstance().getRoomId());
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent serverErrorEvent) {
        if ("room_red_packet_result".equals(serverErrorEvent.getName())) {
            // Codes of -100 and above show the empty packet, and lower codes show the failure
            // layout with refresh: -50 gives empty, -101 gives failure.
            if (serverErrorEvent.getCode() >= -100) {
                updateRedpacketStatus(0, 0);
            } else {
                updateRedpacketStatus(-1, 0);
            }
        }
    }

    /**
     * 显示红包结果
     * <br/>status:-1=请求失败或错误
     * <br/>status:0=空红包l<br/>
     */
    public void showRedpacketResult(RedpacketResultRecord record) {
        // A null record counts as an empty packet.
        if (record == null) {
            updateRedpacketStatus(0, 0);
        } else {
            switch (record.getResult()) {
                // Both codes toast the phone-binding hint, then break out of the switch and fall
                // to the empty-packet layout below.
                case -7:
                case -1:
                    ToastUtil.tip(getContext(), "需要先绑定手机号");
                    break;
                case 0:
                    // Adds the amount to the cached balance, parsed from its string form: a
                    // balance of "12" and content 3.0 store 15.0. Only this case returns before
                    // the empty layout.
                    double amount = record.getContent();
                    UserModel userModel = YoyoExt.getInstance().getUserModel();
                    double balance = Double.parseDouble(userModel.getUserbalance()) + amount;
                    userModel.updateUserBalance(balance);
                    updateRedpacketStatus(1, FormatUtil.formatBalance(String.valueOf(amount)));
                    return;
            }
            // Reached by the -7 and -1 codes and by any result not listed.
            updateRedpacketStatus(0, 0);
        }
    }

    /**
     * @param status<br/>
     *                     status:-1=请求失败或错误<br/>
     *                     status:0=空红包<br/>
     *                     status:1=成功抢到<br/>
     */
    private void updateRedpacketStatus(int status, int amount) {
        int index = 0;
        // Resets everything a previous call may have changed, because the same views are reused
        // when refresh brings a second result. Without this, a success after a failure would keep
        // stale offsets or the wrong font.
        rootView.setVisibility(View.VISIBLE);
        unitImg.setVisibility(View.GONE);
        refreshTxt.setVisibility(View.GONE);
        content2Txt.setTypeface(Typeface.DEFAULT);
        content1Txt.setTranslationY(0);
        content2Txt.setTranslationY(0);

        // default sits between the cases, so every status other than -1 and 1 gets the empty
        // layout with index 1.
        switch (status) {
            case -1:
                refreshTxt.setVisibility(View.VISIBLE);
                setupText(content1Txt, 20, "网络不太好");
                setupText(content2Txt, 12, "距离红包还差一点");
                index = 0;
                break;
            default:
                setupText(content1Txt, 20, "手气不好没抢到");
                setupText(content2Txt, 14, "下次手快点哦");
                index = 1;
                break;
            case 1:
                index = 2;
                unitImg.setVisibility(View.VISIBLE);
                content2Txt.setTypeface(typeface, Typeface.BOLD);
                setupText(content1Txt, 15, "抢到龙币");
                setupText(content2Txt, 60, amount + "");

                // Pushes both lines down: the amount by 28 dp, and the caption by the amount
                // font's leading plus 28 dp and another 6 dp.
                Paint.FontMetrics fm = content2Txt.getPaint().getFontMetrics();
                int c2desc = Util.dp2px(getContext(), 28);
                content1Txt.setTranslationY(fm.leading + c2desc + Util.dp2px(getContext(), 6));
                content2Txt.setTranslationY(c2desc);
                break;
        }

        // The index chosen above selects the background and colours from the per-level arrays,
        // which initArgs must have filled.
        rootView.setBackgroundResource(packetBgResIDs[index]);
        content1Txt.setTextColor(content1Colors[index]);
        content2Txt.setTextColor(content2Colors[index]);
    }

    private void setupText(TextView txt, int textsize, String content) {
        // The int overload takes scaled pixels, so sizes follow the user's font scale.
        txt.setTextSize(textsize);
        txt.setText(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: transparent window, 300 by 280 dp, no dimming behind, centred
        // horizontally.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Util.dp2px(getContext(), 300);
        lp.height = Util.dp2px(getContext(), 280);
        lp.dimAmount = 0;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // Dispatched before super on every close path, including dismissal from the close button.
        Event.dispatchCustomEvent("close_red_packet_result");
        super.onDestroyView();
    }

}

/*
 * Shows a centered dialog describing the room's current wish: its gift icon, title, finish-step
 * count and description, all read once from the RoomModel singleton while the view is inflated.
 * The close view dismisses it with state loss allowed. Each time the dialog resumes, onResume
 * turns its window into a transparent box 265 dp wide.
 */
package com.selviren.liveroom.module.live.common.wishpool;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.WishInfoRecord;

public class WishInfoDialog extends BaseDialogFragment {


    private View closeView;
    private SimpleDraweeView wishGiftIcon;
    private TextView wishGiftName;
    private TextView wishGiftCount;
    private TextView wishDescription;

    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // The view fields must be assigned before fillData runs, because it writes straight into
        // them.
        View inflate = inflater.inflate(R.layout.dialog_wishpool_info, container, false);
        closeView = inflate.findViewById(R.id.wish_close);
        wishGiftIcon = (SimpleDraweeView) inflate.findViewById(R.id.wish_icon);
        wishGiftName = (TextView) inflate.findViewById(R.id.wish_gift_name);
        wishGiftCount = (TextView) inflate.findViewById(R.id.wish_gift_count);
        wishDescription = (TextView) inflate.findViewById(R.id.wish_description);

        // Filling during inflation means the dialog shows the record as it was at creation; a
        // later change in RoomModel is not shown until the dialog is recreated.
        fillData();
        return inflate;
    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void onClick(View view, String type) {
    }

    @Override
    protected void initEvents() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the close tap work even after the host has saved
                // its state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    private void fillData() {

        // With no wish record the views keep whatever the layout defines.
        if (RoomModel.getInstance().getWishInfoRecord() != null) {
            WishInfoRecord record = RoomModel.getInstance().getWishInfoRecord();
            wishGiftIcon.setImageURI(record.getIcon());
            wishGiftName.setText(record.getTitle());

            // Concatenating with an empty string hands setText text rather than a number, which
            // the int overload would treat as a string resource id.
            wishGiftCount.setText("" + record.getFinishStep());

            wishDescription.setText(record.getDescription());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A fully transparent window background lets the layout's own background show instead
            // of the dialog's default frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is a fixed 265 dp passed through Util.dp2px, while the height follows the
            // content.
            params.width = Util.dp2px(getContext(), 265.0F);
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);

        }
    }

}

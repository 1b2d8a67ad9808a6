/*
 * Binds one row of a gift-record list. The same holder serves two data shapes, selected by the
 * itemType fixed at construction: types 0 and 2 cast the item to SongGiftItem and show a song
 * request with an accept button, and every other type casts it to RoomGiftRecord and shows gift
 * icon, name, count and time. Because RecyclerView recycles views, each branch resets the
 * visibility and text it may have changed on a previous bind. The accept-button listener can only
 * be attached after a song-type onBind has looked the button up.
 */
package com.selviren.liveroom.module.live.common.adpter.holder;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.SongGiftItem;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ViewUtil;

public class GiftRecordHolder extends BaseViewHolder {

    private SimpleDraweeView sdvGiftImage;
    private TextView tvRecordNum, tvTime, tvUser, tvName, tvSongName;
    private TextView tvAcceptBtn;
    private ImageView ivLevel;
    /**
     * Selects the binding branch: 0 and 2 are song rows, 2 also picks full-screen colors, 3 picks
     * a full-screen name color in the gift branch, and anything else binds as a gift record.
     */
    private int itemType = 1;

    public GiftRecordHolder(int layoutId, ViewGroup parent, int itemType) {
        super(layoutId, parent);
        this.itemType = itemType;
        // The accept button is not looked up here; it is found only inside the song branch of
        // onBind.
        sdvGiftImage = (SimpleDraweeView) itemView.findViewById(R.id.contri_gr_img);
        tvRecordNum = (TextView) itemView.findViewById(R.id.contri_record_num);
        tvTime = (TextView) itemView.findViewById(R.id.item_contri_time);
        tvUser = (TextView) itemView.findViewById(R.id.item_contri_username);
        ivLevel = (ImageView) itemView.findViewById(R.id.item_lvl);
        tvName = (TextView) itemView.findViewById(R.id.gift_name);
        tvSongName = (TextView) itemView.findViewById(R.id.tvSongName);
    }

    @Override
    public void onBind(Object obj) {
        // A wrong itemType for the bound object fails with a ClassCastException on the casts
        // below.
        switch (itemType) {
            case 0:
            case 2:
                SongGiftItem songGiftItem = (SongGiftItem) obj;
                // A stealthy user shows the alias nickname in a fixed color with the level icon
                // hidden.
                if (songGiftItem.getUser().getSteathy() != null) {
                    tvUser.setText(songGiftItem.getUser().getSteathy().nickname);
                    tvUser.setTextColor(itemView.getResources().getColor(R.color.gift_record_stealthy_user_name_text));
                    ivLevel.setVisibility(View.GONE);
                } else {
                    tvUser.setText(songGiftItem.getUser().getUsername());
                    // itemType 2 takes the full-screen name color, and 0 takes the half-screen
                    // one.
                    int color = itemType == 2 ? itemView.getResources().getColor(R.color.gift_record_item_user_name_text_for_full_screen)
                            : itemView.getResources().getColor(R.color.gift_record_item_user_name_text_for_half_screen);
                    // The level is parsed only when the grade's string form is all digits, such as
                    // "12". Otherwise the name color and level icon keep whatever a previous bind
                    // left on this recycled view.
                    if (songGiftItem != null &&
                            String.valueOf(songGiftItem.getUser().getNewGrade()).matches("\\d+")) {
                        int level = Integer.valueOf(songGiftItem.getUser().getNewGrade());
                        tvUser.setTextColor(color);
                        ivLevel.setVisibility(View.VISIBLE);
                        ViewUtil.reSizeImageViewWithFixedHeight(ivLevel, GradeTool.getUserIcon(itemView.getContext(), level, 0));
                    }
                }
                // Song-name color follows the same full-screen/half-screen choice as the user
                // name, keyed on itemType 2.
                int color = 2 == itemType ? itemView.getResources().getColor(R.color.gift_record_item_song_name_text_for_full_screen)
                        : itemView.getResources().getColor(R.color.gift_record_item_song_name_text_for_half_screen);
                // Storing the button here is what lets setSongGiftAcceptOnClickListener work, so
                // that method must be called after this bind.
                tvAcceptBtn = (TextView) itemView.findViewById(R.id.tvAcceptSong);
                // status 2: song already accepted
                if (2 == songGiftItem.getStatus()) {
                    tvAcceptBtn.setEnabled(false);
                    tvAcceptBtn.setText(R.string.gift_record_item_accepted);
                } else {
                    tvAcceptBtn.setEnabled(true);
                    tvAcceptBtn.setText(R.string.gift_record_item_accept_song);
                }
                tvSongName.setTextColor(color);
                tvSongName.setText(songGiftItem.getSongName());
                tvTime.setText(songGiftItem.getTime());
                break;
            default:
                // The gift branch covers every itemType other than 0 and 2, including 1 and 3.
                RoomGiftRecord record = (RoomGiftRecord) obj;
                // Icon and name are made visible first because the unknown-gift case below may
                // have hidden them on an earlier bind of this view.
                sdvGiftImage.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                // Checks run in order: an exact "barrage" match first, then any type containing
                // "sofa", then any containing "noble". A type containing both words therefore
                // shows as a sofa.
                if ("barrage".equals(record.getMsg().getItemType())) {
                    sdvGiftImage.setImageURI(UriUtil.getUriForResourceId(R.mipmap.ic_barrage_icon));
                    tvName.setText(R.string.gift_record_item_dan_mu);
                } else if (record.getMsg().getItemType() != null && record.getMsg().getItemType().contains("sofa")) {
                    sdvGiftImage.setImageURI(UriUtil.getUriForResourceId(R.mipmap.icon_sofa));
                    tvName.setText(R.string.gift_record_item_sofa);
                } else if (record.getMsg().getItemType() != null && record.getMsg().getItemType().contains("noble")) {
                    sdvGiftImage.setImageDrawable(YoyoExt.getInstance().getProxy().
                            getNobilityIconDrawable(sdvGiftImage.getContext(), record.getMsg().getNobleLevel()));
                    tvName.setText(YoyoExt.getInstance().getProxy().getNobleLevel(record.getMsg().getNobleLevel()));
                } else {
                    // Any other type is looked up in the gift config. An unknown type hides icon
                    // and name with INVISIBLE, so the row keeps its layout space.
                    GiftConfigRecord giftRecord = ConfigModel.getInstance().getHashGiftConfig(record.getMsg().getItemType());
                    if (giftRecord != null) {
                        sdvGiftImage.setImageURI(Uri.parse(ConfigModel.getGiftImgUrl(giftRecord)));
                        tvName.setText(giftRecord.getTitle());
                        sdvGiftImage.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.VISIBLE);
                    } else {
                        sdvGiftImage.setVisibility(View.INVISIBLE);
                        tvName.setVisibility(View.INVISIBLE);
                    }
                }
                if (record.getMsg().getUser().isSteathy()) {
                    tvUser.setText(record.getMsg().getUser().getSteathy().nickname);
                    tvUser.setTextColor(itemView.getResources().getColor(R.color.gift_record_stealthy_user_name_text));
                    ivLevel.setVisibility(View.GONE);
                } else {
                    // The username is rendered as HTML, so markup in it is interpreted.
                    // String.valueOf turns a null name into the text "null".
                    tvUser.setText(Html.fromHtml(String.valueOf(record.getMsg().getUser().getUsername())));
                    // itemType 3 reuses the full-screen song-name color for the user name, and all
                    // other gift types use the default user-name color.
                    int color1 = itemType == 3 ? itemView.getResources().getColor(R.color.gift_record_item_song_name_text_for_full_screen)
                            : itemView.getResources().getColor(R.color.gift_record_user_name_text);
                    tvUser.setTextColor(color1);
                    ivLevel.setVisibility(View.VISIBLE);
                    ViewUtil.reSizeImageViewWithFixedHeight(ivLevel, GradeTool.getUserIcon(itemView.getContext(),
                            record.getMsg().getUser().getNewGrade(), 0));
                }
                int num = record.getMsg().getNumber();
                // A count of 5 shows as " x 5".
                tvRecordNum.setText(" x " + num);
                // The raw time goes through TimeUtil.spliteTime and must then parse as a long, or
                // parseLong throws. A null time clears the text so a recycled row does not show an
                // old value.
                if (record.getMsg().getTime() != null) {
                    String spliteTime = TimeUtil.spliteTime(record.getMsg().getTime());
                    tvTime.setText(TimeUtil.getTimeShort(Long.parseLong(spliteTime)));
                } else {
                    tvTime.setText(null);
                }
                break;
        }

    }

    /**
     * This does nothing until a song-type onBind has found the button; for gift-type rows it stays
     * a no-op.
     */
    public void setSongGiftAcceptOnClickListener(View.OnClickListener onClickListener) {
        if (tvAcceptBtn != null) {
            tvAcceptBtn.setOnClickListener(onClickListener);
        }
    }

}

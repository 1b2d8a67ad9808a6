/*
 * Dialog for making a wish. The user picks a gift in a cover-flow gallery filled from the wish
 * list cached in ConfigModel, picks a count from four preset options or a custom numeric field,
 * and types a wish text of up to 50 characters. Selection, count and text edits all feed into
 * count, giftId and description and refresh the price through changeGiftView. The dialog cannot be
 * closed by touching outside or by the back key, and callers read the choices through the getters.
 */
package com.selviren.liveroom.view.pushfunction;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.WishListRecord;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.pushfunction.gallery.FancyCoverFlow;
import com.selviren.liveroom.view.pushfunction.gallery.GalleryWishAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WishPoolDialogFragment extends BaseMvpDialogFragment<WishPoolFragPresenter> {
    private View closeView;
    private View wishView;
    private EditText wishEdit;
    private View amountOne;
    private View amountTwo;
    private View amountThree;
    private View amountFour;
    /**
     * Id of the highlighted amount option. Starting at the custom field means that field counts as
     * selected when the dialog opens, and clearBg un-highlights this id when another option is
     * picked.
     */
    private int clickId = R.id.edit_five;
    private EditText editAmount;
    private View explainView;
    private TextView costText;
    /**
     * Wish count: 1 by default to match the "1" put into the custom field, and 0 whenever the
     * chosen text is not all digits.
     */
    private int count = 1;
    private TextView countText;
    private TextView wishCost;
    private View relateView;
    /**
     * Latest wish text, kept current by the wishEdit watcher.
     */
    String description = "";
    String giftId;
    private FancyCoverFlow fancyCoverFlow;
    private GalleryWishAdapter fancyCoverFlowAdapter;
    private SimpleDraweeView imgWish;
    /**
     * Gallery items in display order, recommended ones first; the indices match the adapter's
     * positions.
     */
    private List<WishListRecord.WishItemRecord> list;
    /**
     * Selected gift; it stays null until the gallery reports a selection, and changeGiftView does
     * nothing while it is null.
     */
    private WishListRecord.WishItemRecord wishGift;
    private int roomId;
    private TextView wishName;

    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_wishpool, container, false);
        imgWish = (SimpleDraweeView) root.findViewById(R.id.img_gift_wish);
        explainView = root.findViewById(R.id.img_explain);
        closeView = root.findViewById(R.id.img_close);
        wishView = root.findViewById(R.id.wish_text);
        wishEdit = (EditText) root.findViewById(R.id.wish_edit);
        countText = (TextView) root.findViewById(R.id.wish_text_count);
        costText = (TextView) root.findViewById(R.id.text_price);
        amountOne = root.findViewById(R.id.text_one);
        amountTwo = root.findViewById(R.id.text_two);
        amountThree = root.findViewById(R.id.text_three);
        amountFour = root.findViewById(R.id.text_four);
        editAmount = ((EditText) root.findViewById(R.id.edit_five));
        wishCost = (TextView) root.findViewById(R.id.wish_cost);
        wishName = (TextView) root.findViewById(R.id.wish_name);
        relateView = root.findViewById(R.id.relate_count);
        editAmount.setText("1");
        // The cost hint is built from a string resource with a fixed amount and rendered as HTML.
        String toastCost = getResources().getString(R.string.wish_pool_cost, "1000龙币");
        wishCost.setText(Html.fromHtml(toastCost));
        editAmount.requestFocus();
        // Touches outside do not dismiss the dialog; the back key is blocked separately in
        // initEvents.
        getDialog().setCanceledOnTouchOutside(false);

        fancyCoverFlow = (FancyCoverFlow) root.findViewById(R.id.gallery);
        fancyCoverFlowAdapter = new GalleryWishAdapter(getActivity());
        fancyCoverFlow.setAdapter(fancyCoverFlowAdapter);
        // Must run before setList so the adapter receives the filled list rather than null.
        getWishList();

        fancyCoverFlowAdapter.setList(list);


        fancyCoverFlow.setSpacing(Util.dp2px(YoyoExt.getInstance().getApplicationContext(),6f));

        return root;
    }

    @Override
    protected void initEvents() {

        addOnClickListener(wishView, "wish");
        addOnClickListener(closeView, "close");
        addOnClickListener(explainView, "explain");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重复点击当前选中项不处理
                if (clickId != view.getId()) {

                    // Highlights the new option, resets the old one's background and only then
                    // records the new id; this order lets clearBg still see the previous id.
                    view.setBackground(getResources().getDrawable(R.drawable.shape_wish_attach_count));
                    clearBg(clickId);
                    clickId = view.getId();

                    // The option's text becomes the count. The custom field is an EditText and so
                    // also a TextView, which means it is reparsed here when it is reselected.
                    if (view instanceof TextView) {
                        String text = ((TextView) view).getText().toString().trim();
                        parseInt(text);
                    }

                    // Preset options hide the keyboard and the field's cursor; reselecting the
                    // custom field moves the cursor to the end of its text and shows it.
                    if (view.getId() != R.id.edit_five) {
                        ViewUtil.keyboardHide(view, YoyoExt.getInstance().getApplicationContext());
                        editAmount.setCursorVisible(false);
                    } else {
                        editAmount.setSelection(editAmount.getText().toString().length());//将光标移至文字末尾
                        //自定义item获取焦点,出现光标
                        editAmount.setCursorVisible(true);
                    }
                }


            }
        };


        amountOne.setOnClickListener(listener);

        amountTwo.setOnClickListener(listener);

        amountThree.setOnClickListener(listener);

        amountFour.setOnClickListener(listener);

        editAmount.setOnClickListener(listener);

        wishEdit.addTextChangedListener(new TextWatcher() {
            int maxLength = 50;//最大长度

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text beyond 50 characters is cut back with a tip, so pasting 53 characters
                // leaves the first 50 and a counter of 50/50. setText here re-enters this watcher,
                // which then finds 50 characters and only updates description and the counter.
                if (editable.length() > maxLength) {
                    ToastUtil.tip(getActivity(), "最多输入" + maxLength + "个字");
                    CharSequence newCharSequence = editable.subSequence(0, maxLength);
                    wishEdit.setText(newCharSequence);
                    wishEdit.setSelection(maxLength);
                }
                description = String.valueOf(wishEdit.getText());
                int length = wishEdit.getText().length();
                countText.setText(length + "/" + maxLength);
            }
        });
        editAmount.addTextChangedListener(new TextWatcher() {
            int maxLength = 7;//最大长度
            CharSequence lastAccepted;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input over 7 digits is replaced by the last accepted text, so typing an 8th
                // digit after "1234567" restores "1234567"; the restore re-enters this watcher and
                // is accepted. Capping at 7 digits keeps count at most 9,999,999, within int range
                // for Integer.parseInt.
                if (editable.length() > maxLength) {
                    ToastUtil.tip(getActivity(), "最多输入" + maxLength + "个数字");
                    editAmount.setText(lastAccepted);
                    editAmount.setSelection(lastAccepted.length());

                } else {
                    // Only accepted text is stored here, so it holds at most 7 characters.
                    lastAccepted = editAmount.getText().toString();
                    parseInt(String.valueOf(editable));
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consumes every back-key event, both down and up, so the back key never closes
                // the dialog; other keys go to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;

                } else {

                    return false;

                }

            }

        });
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Ignores a position outside the list. A selected gift that is not marked
                // recommended triggers a confirmation tip but stays selected.
                if (i < list.size()) {
                    wishGift = list.get(i);
                    giftId = wishGift.getId();
                    if (!wishGift.isRecommend()) {
                        ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(), "您选择的许愿礼物在您开播类型中暂无，您确定选择此礼物？");
                    }
                    // The adapter's highlighted item and the price view follow the new selection.
                    fancyCoverFlowAdapter.updateSelected(i);
                    changeGiftView();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void parseInt(String text) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(text);
        // matches requires the whole text to be digits, so "", "-3" or "12a" set count to 0 (and
        // the price to 0 once a gift is selected), while "007" gives 7.
        boolean result = matcher.matches();
        if (result) {
            count = Integer.parseInt(text);
        } else {
            count = 0;
        }
        // Refreshes the price after every parse.
        changeGiftView();
    }

    public void changeGiftView() {
        if (wishGift != null) {
            // The image URL is built by ConfigModel from the gift's name and key.
            imgWish.setImageURI(ConfigModel.getWishGiftUrl(wishGift.getName(), wishGift.getKey()));
            // Price is costValue*100*count, computed as a double and rounded to long. For
            // example, costValue 10 and count 3 gives 3000, and costValue 0.29 and count 1 gives 29.
            long price = Math.round(wishGift.getCostValue() * 100.0 * count);
            costText.setText(price + "龙币");
            wishName.setText(wishGift.getTitle());
        }
    }

    public void clearBg(int id) {
        // Restores the unselected background of the option with this id; unknown ids change
        // nothing.
        if (id == R.id.text_one) {
            amountOne.setBackground(getResources().getDrawable(R.drawable.shape_wish_amount));
        } else if (id == R.id.text_two) {
            amountTwo.setBackground(getResources().getDrawable(R.drawable.shape_wish_amount));
        } else if (id == R.id.text_three) {
            amountThree.setBackground(getResources().getDrawable(R.drawable.shape_wish_amount));

        } else if (id == R.id.text_four) {
            amountFour.setBackground(getResources().getDrawable(R.drawable.shape_wish_amount));
        } else if (id == R.id.edit_five) {
            editAmount.setBackground(getResources().getDrawable(R.drawable.shape_wish_amount));
        }
    }

    private void getWishList() {
        // A fresh list is built on each call; with no cached wish list it stays empty.
        list = new ArrayList<>();
        if (ConfigModel.getInstance().getWishListRecord() != null) {
            WishListRecord wishListRecord = ConfigModel.getInstance().getWishListRecord();
            if (wishListRecord.getData().getRecommend() != null && wishListRecord.getData().getRecommend().size() > 0) {
                List<WishListRecord.WishItemRecord> recommend = wishListRecord.getData().getRecommend();
                for (int i = 0; i < recommend.size(); i++) {
                    // Marks the cached records themselves as recommended, which onItemSelected
                    // checks to decide whether to show its tip.
                    recommend.get(i).setRecommend(true);
                }
                list.addAll(recommend);
            }
            // The remaining gifts follow the recommended ones and keep whatever recommend flag
            // they already carry.
            if (wishListRecord.getData().getMore() != null && wishListRecord.getData().getMore().size() > 0) {
                wishListRecord.getData().getMore();
                list.addAll(wishListRecord.getData().getMore());
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // These settings need the dialog's window, so they are skipped while it is absent:
        // transparent background, 300dp wide, content height, centered.
        if(getDialog()!=null&&getDialog().getWindow()!=null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            //获取dialog 布局设置宽高
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = Util.dp2px(getContext(), 300f);
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * count, description and giftId are the dialog's outputs; roomId is only stored and returned
     * here.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}

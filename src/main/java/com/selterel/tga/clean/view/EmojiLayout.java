/*
 * Emoji picker panel. It inflates layout_emoji and fills a paged grid with Emotion items. It edits
 * the EditText supplied by a registered EmojiLayoutListener. initData builds the grid after the
 * views are bound. Tapping an item inserts its emoji text at the cursor, while the item whose
 * resource is btn_emoji_delet removes the emoji before the cursor. The keyboard and send views
 * only forward clicks to the listener, so with no listener every tap is ignored.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.emoji.EmojiUtil;
import com.selterel.emoji.Emotion;
import com.selterel.livecore.emojitab.EmojiGridAdapter;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.livecore.emojitab.gridpager.GridViewPagerDataAdapter;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

public class EmojiLayout extends BaseRelativeLayout {

    /**
     * This view is bound with findViewById rather than a required lookup, so it stays null when
     * the inflated layout has no myviewpager.
     */
    @Nullable
    @BindView(R.id.myviewpager)
    GridViewPager mViewPager;

    @Nullable
    @BindView(R.id.ly_keyboard)
    TextView lyKeyboard;

    /**
     * Supplies the EditText to edit and receives the keyboard and send clicks; it is null until
     * setOnEmojiLayoutListener is called.
     */
    private EmojiLayoutListener emojiListener;

    @Nullable
    @BindView(R.id.bt_send_keyboard)
    Button bt_send_keyboard;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_emoji;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        mViewPager.setGridSize(4, 7);
        // The page size depends on the grid size set just above, so setGridSize must run first.
        // The page size is passed to getEmotionList together with the delete icon resource.
        int pageSize = mViewPager.getPageSize();
        final List<Emotion> data = EmojiUtil.getInstance().getEmotionList(mContext.getApplicationContext(), pageSize, R.drawable.btn_emoji_delet);
        mViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Emotion>(data) {
            @Override
            public BaseAdapter getGridAdapter(List<Emotion> list, int page) {
                int width = ScreenUtil.getInstance().dip2px(200.0F);
                return new EmojiGridAdapter(mContext.getApplicationContext(), list, 4, width);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int screen) {
                // The EditText is fetched on every tap, so a listener set after initData still
                // takes effect. An item with an empty name does nothing.
                Emotion item = (Emotion) parent.getAdapter().getItem(position);
                String name = item.getName();
                if (!TextUtils.isEmpty(name)) {
                    EditText editet = emojiListener != null ? emojiListener.getEditText() : null;
                    if (editet != null) {
                        Editable edit_text = editet.getText();
                        String content = edit_text.toString();
                        // getSelectionStart can be -1 when there is no selection, so the delete
                        // path clamps it to 0 before taking the substring.
                        int ediStart = editet.getSelectionStart();
                        if (item.getResId() == R.drawable.btn_emoji_delet) {
                            // remove the emoji right before the cursor
                            int blankLenth = EmojiUtil.getInstance().getLastEmojiLength(content.substring(0, Math.max(ediStart, 0)));
                            // Deletes the span from the cursor minus the returned length up to the
                            // cursor. For example, cursor 9 and a returned length of 7 removes
                            // indexes 2 through 8. The check keeps the start index from going
                            // negative.
                            if (ediStart >= blankLenth) {
                                edit_text.delete(ediStart - blankLenth, ediStart);
                            }
                        } else {
                            edit_text.insert(ediStart, EmojiUtil.getInstance().getEmojiText(mContext.getApplicationContext(), item.getResId(), name));
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.ly_keyboard, R.id.bt_send_keyboard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_keyboard:
                if (emojiListener != null) {
                    emojiListener.onKeyboardClick();
                }
                break;
            case R.id.bt_send_keyboard:
                if (emojiListener != null) {
                    emojiListener.onSendClick();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off both text editing and click
     * forwarding.
     */
    public void setOnEmojiLayoutListener(EmojiLayoutListener listener) {
        emojiListener = listener;
    }

    public interface EmojiLayoutListener {
        void onKeyboardClick();

        void onSendClick();

        EditText getEditText();
    }


}

/*
 * Shows the standard emoji set as a paged grid and edits the text of an EditText supplied by the
 * listener when a cell is tapped. initView finds the GridViewPager, and initData fills it: the
 * emotion list is built for the pager's page size, and each page gets its own grid adapter. A tap
 * either inserts the emoji's text at the cursor or, for the delete cell, removes the last emoji
 * before the cursor.
 */
package com.selterel.livecore.emojitab;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.selterel.emoji.EmojiUtil;
import com.selterel.emoji.Emotion;
import com.selterel.livearch.layout.linar.BaseLinearLayout;
import com.selterel.livecore.R;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.livecore.emojitab.gridpager.GridViewPagerDataAdapter;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

public class FaceEmojiLayout extends BaseLinearLayout {

    GridViewPager gridPager;

    private EmojiExpressionListener expressionListener;

    public FaceEmojiLayout(Context context) {
        super(context);
    }

    public FaceEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_face_emoji;
    }

    @Override
    protected void initView() {
        super.initView();
        gridPager = (GridViewPager)findViewById(R.id.myviewpager);
    }

    /**
     * 初始化GridView以及GridPager,
     */
    @Override
    protected void initData() {
        super.initData();
        if (gridPager != null) {
            // The grid size is set before the emotion list is built because the list is requested
            // with gridPager.getPageSize(). The delete-button drawable passed here is also how
            // delete cells are recognised in onItemClick.
            gridPager.setGridSize(4, 7);
            List<Emotion> listEmotion = EmojiUtil.getInstance().getEmotionList(getContext().getApplicationContext(), gridPager.getPageSize(), R.drawable.btn_emoji_delet);
            gridPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Emotion>(listEmotion) {
                @Override
                public BaseAdapter getGridAdapter(List<Emotion> dataList, int pageNumber) {
                    // Each page adapter lays out its data in 4 columns and receives a width of 200
                    // dp converted to pixels.
                    int w = ScreenUtil.getInstance().dip2px(200.0F);
                    return new EmojiGridAdapter(getContext().getApplicationContext(), dataList, 4, w);
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
                    Emotion emotion = (Emotion) parent.getAdapter().getItem(position);
                    String emotionName = emotion.getName();
                    // Cells without a name are ignored, as are taps when no listener is set or the
                    // listener returns no EditText.
                    if (!TextUtils.isEmpty(emotionName)) {
                        EditText editText = expressionListener != null ? expressionListener.getInputEditText() : null;
                        if (editText != null) {
                            Editable text = editText.getText();
                            String str = text.toString();
                            // The selection start is the cursor position and is also where
                            // inserted emoji text goes; the substring below clamps it to 0 so a
                            // negative value cannot make substring fail.
                            int curPos = editText.getSelectionStart();
                            if (emotion.getResId() == R.drawable.btn_emoji_delet) {
                                int length = EmojiUtil.getInstance().getLastEmojiLength(str.substring(0, Math.max(curPos, 0)));
                                // The length comes from the last emoji in the text before the
                                // cursor, and the characters removed are the ones just before it. For
                                // example, cursor 10 and length 4 removes 6..10. When the cursor
                                // is before that length, nothing is deleted.
                                if (curPos >= length) {
                                    text.delete(curPos - length, curPos);
                                    LogUtil.debug("delete=" + (curPos - length) + "|" + curPos);
                                }
                            } else {
                                text.insert(curPos, EmojiUtil.getInstance().getEmojiText(getContext().getApplicationContext(), emotion.getResId(), (emotionName)));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The listener is read on each tap rather than captured when the grid is built, so it can be
     * set or replaced at any time.
     */
    public void setOnExpressionListener(EmojiExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
    }
}

/*
 * Builds the plain emoji keyboard page and turns taps on it into edits of an input field. initData
 * gives the GridViewPager a 4 by 7 grid, fills it with the emotion list from EmojiUtil, and gives
 * each page its own EmojiGridAdapter. A tap is routed through the ExpressionListener to that
 * listener's EditText. The delete cell removes the last emoji-length run before the cursor, and
 * any other cell is inserted at the cursor as a SpannableString. If no listener is set, or it
 * returns no EditText, a tap changes nothing.
 */
package com.selterel.tga.clean.view.faceview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import butterknife.BindView;

import com.selterel.emoji.EmojiUtil;
import com.selterel.emoji.Emotion;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseLinearLayout;
import com.selterel.tga.clean.view.inputview.ExpressionListener;
import com.selterel.livecore.emojitab.EmojiGridAdapter;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.livecore.emojitab.gridpager.GridViewPagerDataAdapter;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

public class FaceLayout extends BaseLinearLayout {

    private ExpressionListener expressionListener;

    @BindView(R.id.myviewpager)
    GridViewPager mViewPager;

    public FaceLayout(Context context) {
        this(context, null);
    }

    public FaceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initData() {
        // The pager is bound optionally, so it is null when the layout lacks R.id.myviewpager; the
        // page then stays empty and no adapter or click handling is set up.
        if (mViewPager != null) {
            mViewPager.setGridSize(4, 7);
            // The delete drawable id passed here is the same id onItemClick later compares against
            // to recognise the delete cell.
            List<Emotion> emojiList = EmojiUtil.getInstance().getEmotionList(contentView.getContext().getApplicationContext(), mViewPager.getPageSize(), R.drawable.btn_emoji_delet);

            mViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Emotion>(emojiList) {


                @Override
                public BaseAdapter getGridAdapter(List<Emotion> pageItems, int position) {

                    // 200dp is converted to pixels for the current screen density before it is
                    // handed to every page adapter.
                    int iconWidth = ScreenUtil.getInstance().dp2px(200.0F) ;

                    EmojiGridAdapter adapter = new EmojiGridAdapter(
                            contentView.getContext().getApplicationContext(),
                            pageItems,
                            4,
                            iconWidth);

                    return adapter;
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id, int currentItem) {
                    // The item is read from the tapped grid's own adapter, so position counts
                    // within the current page, not across the whole emotion list.
                    Emotion emojiItem = (Emotion) parent.getAdapter().getItem(position);
                    String text = emojiItem.getName();
                    // Entries with an empty or null name are ignored, whatever their drawable.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    EditText editText = null;
                    if (expressionListener != null) {
                        editText = expressionListener.getInputEditText();
                    }
                    if (editText != null) {
                        Editable editable = editText.getText();
                        String content = editable.toString();
                        // getSelectionStart can be -1 when the field has no selection; the
                        // Math.max below clamps the substring end to 0 for that case.
                        int index = editText.getSelectionStart();
                        if (emojiItem.getResId() == R.drawable.btn_emoji_delet) {
                            // Only the text before the cursor is measured. For example, if
                            // getLastEmojiLength returns 4 for a cursor at 6, range 2 to 6 is
                            // removed.
                            int nDeleteLen = EmojiUtil.getInstance().getLastEmojiLength(content.substring(0, Math.max(index, 0)));
                            // With no cursor (index -1), the check fails for any non-negative
                            // length, so nothing is deleted.
                            if (index >= nDeleteLen) {
                                editable.delete(index - nDeleteLen, index);
                                LogUtil2.debug("delete=" + (index - nDeleteLen) + "|" + index);
                            }
                            // The delete cell never inserts text, even when nothing was removed.
                            return;
                        }

                        SpannableString spannableString = EmojiUtil.getInstance().getEmojiText(contentView.getContext().getApplicationContext(), emojiItem.getResId(), text);
                        // The limit is compared with the plain name length. For example, with a
                        // maximum of 100 and 98 characters present, a 2-character name is inserted
                        // and a 3-character name is not.
                        int maxLength = expressionListener.getMaxInputLength();
                        int length = text.length();
                        // only insert while the result stays within the allowed length
                        if (maxLength >= editText.length() + length) {
                            editable.insert(index, spannableString);
                        }
                    }
                }
            });
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_face;
    }

    protected boolean shouldShowTitle() {
        return false;
    }


    /**
     * Read on every click, so a listener set after initData still applies.
     */
    public void setOnExpressionListener(ExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
    }

}

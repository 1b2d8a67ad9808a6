/*
 * Wraps an inflated input layout in a FrameLayout and sets up its plain EditText, its
 * SafeEditText, notice image and text, delete image and show image from the CommEdit XML
 * attributes. The edit_type attribute decides which of the two edit boxes is visible, and after
 * the attribute loop the delete image is bound through InputViewHelper to that box. Length limits,
 * hint, text colour and text size go to both boxes. Hint size, input type and the character
 * restriction apply to the plain EditText only. The inputType field links applyInputType with the
 * key listener that applyDigitsRestriction installs.
 */
package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.util.InputViewHelper;
import com.mivaro.mobile.epa.kits.safekeyboard.SafeEditText;

/**
 * 统一输入控件，带有提示信息、删除按钮、展示框、安全输入框等功能
 */
public class CommEdit extends FrameLayout {
    private ImageView editDelImg;
    /**
     * Only one of editText and safeEditText is shown at a time; initView shows the plain box by
     * default and the edit_type attribute can swap them.
     */
    private EditText editText;
    private SafeEditText safeEditText;
    private ImageView notiImg;
    private TextView notiTxt;
    private ImageView showImg;
    private LinearLayout inputLayout;
    /**
     * Accepted characters for restriction type 3, which also gets a watcher that keeps at most one
     * dot.
     */
    private final String decimalChars = "0123456789.";
    /**
     * Accepted characters for restriction type 2, and the key listener's fallback set.
     */
    private final String alphanumericChars = "0123456789abcdefghijklmnopqrstuvwxyz"
            + "ABCDEFGHIJKLIMNOPQRSTUVWXYZ";
    /**
     * Accepted characters for restriction type 1.
     */
    private final String digitChars = "0123456789";
    // Digits, x/X and space, as in numbers with an X check digit; the letters a-f are not taken.
    private final String hexChars = "0123456789xX ";
    /**
     * Stays -1 until applyInputType runs; the key listener from applyDigitsRestriction reads it
     * each time it is asked for its input type.
     */
    private int inputType = -1;

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // 初始化控件
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout to this FrameLayout and returns this
        // view, so the lookups below search its new children.
        View __LOGONINPUTTXT = inflate(context, R.layout.kits_comm_input_edit_layout, this);
        inputLayout = (LinearLayout) __LOGONINPUTTXT.findViewById(R.id.comm_input_edit_layout);
        notiImg = (ImageView) __LOGONINPUTTXT.findViewById(R.id.comm_noti_img);
        notiTxt = (TextView) __LOGONINPUTTXT.findViewById(R.id.comm_noti_input_txt);
        editText = (EditText) __LOGONINPUTTXT.findViewById(R.id.comm_input_txt);
        safeEditText = (SafeEditText) __LOGONINPUTTXT.findViewById(R.id.comm_safe_input_txt);
        editDelImg = (ImageView) __LOGONINPUTTXT.findViewById(R.id.comm_del_input_img);
        showImg = (ImageView) __LOGONINPUTTXT.findViewById(R.id.comm_show_img);
        // Defaults before the attributes are read: only the plain edit box is shown, and the other
        // parts stay hidden unless an attribute below or a setter shows them.
        notiImg.setVisibility(GONE);
        notiTxt.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        safeEditText.setVisibility(GONE);
        editDelImg.setVisibility(GONE);
        showImg.setVisibility(GONE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
        // getIndexCount covers only attributes that have a value, so each branch below runs only
        // when its attribute is present, and absent attributes leave the defaults above.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            // The attribute's value is not read; its presence alone sets the delete drawable.
            if (attr == R.styleable.CommEdit_del_img_type) {
                editDelImg.setBackgroundResource(R.drawable.kits_logon_del_edit_input);
            } else if (attr == R.styleable.CommEdit_layout_bg) {
                inputLayout.setBackgroundDrawable(typedArray.getDrawable(attr));
            } else if (attr == R.styleable.CommEdit_noti_img) {
                notiImg.setBackgroundDrawable(typedArray.getDrawable(attr));
                notiImg.setVisibility(VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt) {
                notiTxt.setText(typedArray.getString(attr));
                notiTxt.setVisibility(VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt_size) {
                // The int goes to setTextSize(float), which takes scaled pixels, so 14 here shows
                // as 14sp; 16 is the fallback.
                notiTxt.setTextSize(typedArray.getInt(attr, 16));
            } else if (attr == R.styleable.CommEdit_noti_txt_color) {
                // The colour is read as a string and passed to Color.parseColor, which accepts
                // forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
                // anything it cannot parse.
                notiTxt.setTextColor(Color.parseColor(typedArray.getString(attr)));
            } else if (attr == R.styleable.CommEdit_hint_txt) {
                editText.setHint(typedArray.getString(attr));
                safeEditText.setHint(typedArray.getString(attr));
            } else if (attr == R.styleable.CommEdit_sn_textColor) {
                // Any colour that has a value is applied, opaque white (-1) included.
                if (typedArray.hasValue(attr)) {
                    editText.setTextColor(typedArray.getColor(attr, -1));
                    safeEditText.setTextColor(typedArray.getColor(attr, -1));
                }
            } else if (attr == R.styleable.CommEdit_textHintColor) {
                if (typedArray.hasValue(attr)) {
                    editText.setHintTextColor(typedArray.getColor(attr, -1));
                    safeEditText.setHintTextColor(typedArray.getColor(attr, -1));
                }
            } else if (attr == R.styleable.CommEdit_textHintSize) {
                // Wraps the hint currently on editText in an AbsoluteSizeSpan measured in dip (the
                // true argument), so a hint must already be on editText when this branch runs; the
                // safe box's hint keeps its size.
                SpannableString editHintSize = new SpannableString(editText.getHint().toString());
                editHintSize.setSpan(new AbsoluteSizeSpan(typedArray.getInt(attr, 16), true), 0, editHintSize.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.setHint(new SpannedString(editHintSize));
            } else if (attr == R.styleable.CommEdit_text_color_type) {
                // Only value 2 switches both boxes to the blue-background text and hint colours;
                // any other value leaves the colours as they are.
                if (typedArray.getInt(attr, 1) == 2) {
                    editText.setHintTextColor(getResources().getColor(R.color.kits_comm_edit_blue_bg_hint_txt_color));
                    editText.setTextColor(getResources().getColor(R.color.kits_comm_edit_blue_bg_txt_color));
                    safeEditText
                            .setHintTextColor(getResources().getColor(R.color.kits_comm_edit_blue_bg_hint_txt_color));
                    safeEditText.setTextColor(getResources().getColor(R.color.kits_comm_edit_blue_bg_txt_color));
                }
            } else if (attr == R.styleable.CommEdit_maxLenth) {
                // Installs the length filters on both boxes through setInputMaxlenth.
                setInputMaxlenth(typedArray.getInteger(attr, 32));
            } else if (attr == R.styleable.CommEdit_edit_type) {
                // Value 1 keeps the plain box and any other value shows the SafeEditText, which
                // also decides which box the delete image is bound to after the loop.
                if (typedArray.getInt(attr, 1) == 1) {
                    editText.setVisibility(View.VISIBLE);
                    safeEditText.setVisibility(View.GONE);
                } else {
                    editText.setVisibility(View.GONE);
                    safeEditText.setVisibility(View.VISIBLE);
                }
            } else if (attr == R.styleable.CommEdit_inputType) {
                typedArray.getInt(attr, 0);
                // Only non-negative values reach applyInputType, and that changes the plain
                // editText alone.
                int val = typedArray.getInt(attr, 0);
                if (val >= 0) {
                    applyInputType(editText, val);
                }
            } else if (attr == R.styleable.CommEdit_digits) {
                typedArray.getInt(attr, 0);
                // With -1 as fallback, only non-negative values reach applyDigitsRestriction,
                // which acts on 1 to 4 and ignores the rest.
                int val = typedArray.getInt(attr, -1);
                if (val >= 0) {
                    applyDigitsRestriction(editText, val);
                }
            } else if (attr == R.styleable.CommEdit_show_img) {
                showImg.setImageDrawable(typedArray.getDrawable(attr));
                showImg.setVisibility(VISIBLE);
            } else if (attr == R.styleable.CommEdit_text_Size) {
                // Text size in scaled pixels for both boxes, with 16 as the fallback.
                editText.setTextSize(typedArray.getInt(attr, 16));
                safeEditText.setTextSize(typedArray.getInt(attr, 16));
            }
        }
        typedArray.recycle();
        // Runs after the loop so that edit_type has settled visibility; the delete image is bound
        // to whichever box is visible at this point, and later visibility changes do not rebind
        // it.
        if (editText.getVisibility() == View.VISIBLE) {
            InputViewHelper.bind(editText, editDelImg);
        } else {
            InputViewHelper.bind(safeEditText, editDelImg);
        }
    }

    // 动态修改提示语
    public void setNotiTxt(String txt) {
        // Makes the text visible even when no noti_txt attribute showed it at inflation.
        notiTxt.setText(txt);
        notiTxt.setVisibility(VISIBLE);
    }

    // 获取输入框
    public EditText getEditText() {
        return editText;
    }

    // 获取安全输入框
    public SafeEditText getSafeEditText() {
        return safeEditText;
    }

    // 获取展示框
    public ImageView getShowImg() {
        return showImg;
    }

    // 获取删除框
    public ImageView getEditDelImg() {
        return editDelImg;
    }

    public ImageView getNotiImg() {
        return notiImg;
    }

    /**
     * Counts non-overlapping matches recursively: each match adds one and the search continues
     * after it. Example: "1.5." with "." finds a dot at 1, then one in "5.", then none in "",
     * giving 2.
     */
    private int countOccurrences(String haystack, String needle) {
        return haystack.indexOf(needle) != -1 ? countOccurrences(haystack.substring(haystack.indexOf(needle)
                + needle.length()), needle) + 1 : 0;
    }

    /**
     * Limits the box to maxLength characters by trimming or rejecting inserted text.
     */
    class MaxLengthFilter implements InputFilter {

        private int maxLength;

        public MaxLengthFilter(int maxLength) {

            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destlen = dest.length();
            // Room left once the replaced range dend-dstart is taken out of the current text.
            // Example: maxLength 5, dest "abcd", typing "xyz" at the end gives 5 - (4 - 0) = 1, so
            // only "x" is kept.
            int copy = maxLength - (destlen - (dend - dstart));

            if (copy <= 0) {
                // No room left: the empty string drops the whole insertion.
                return "";
            }

            if (copy >= end - start) {
                // Returning null accepts the source unchanged.
                return null;
                // keep original
            } else {
                // Keeps only the first copy characters of the insertion.
                return source.subSequence(start, start + copy);

            }
        }

    }

    /**
     * 数据类型
     *
     * @param editText
     * @param type
     */
    private void applyDigitsRestriction(final EditText editText, final int type) {
        // Types outside 1 to 4 leave the box unchanged.
        if (type >= 1 && type <= 4) {
            // 输入浮点数字辅助，处理同时输入两个小数点或输入点没有数字辅助
            if (type == 3) {
                // The watcher records where the last change started and how many characters it
                // inserted, and afterTextChanged uses these to pick which dot to drop when a
                // second one appears.
                editText.addTextChangedListener(new TextWatcher() {
                    int selectionEnd = 0;
                    int changeStart = 0;
                    int changeCount = 0;

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        changeStart = start;
                        changeCount = count;
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String changeText = editable.toString();
                        if (changeText.length() != 0) {
                            // Deletes the last dot within the newly inserted text, or else the
                            // last dot. Example: "1.5." with the dot typed at 3 deletes index 3.
                            selectionEnd = CommEdit.this.editText.getSelectionEnd();
                            if (countOccurrences(changeText, ".") > 1) {
                                int dot = changeText.lastIndexOf('.', changeStart + changeCount - 1);
                                if (dot < changeStart) {
                                    dot = changeText.lastIndexOf('.');
                                }
                                // Editing the Editable inside afterTextChanged fires the watcher
                                // again, so a paste with several extra dots loses one per pass
                                // until one dot is left.
                                editable.delete(dot, dot + 1);
                            }
                            // A lone dot becomes "0." with the cursor at its end, index 2; the
                            // setText call re-enters the watcher, which then finds one dot and
                            // stops.
                            if (".".equals(changeText)) {
                                CommEdit.this.editText.setText("0.");
                                Selection.setSelection(CommEdit.this.editText.getText(), "0.".length());
                            }
                        }
                    }
                });
            }
            // Replacing the key listener limits typed characters to getAcceptedChars for the
            // chosen type, for example only 0-9 for type 1.
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    // Read when the listener is queried: the value from applyInputType if it ran,
                    // otherwise visible-password text.
                    return inputType == -1
                            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            : inputType;
                }

                @Override
                @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
                protected char[] getAcceptedChars() {
                    switch (type) {
                        case 1:
                            return digitChars.toCharArray();
                        case 2:
                            return alphanumericChars.toCharArray();
                        case 3:
                            return decimalChars.toCharArray();
                        case 4:
                            return hexChars.toCharArray();
                    }

                    return alphanumericChars.toCharArray();
                }
            });
        }

    }

    /**
     * 输入框类型
     * @param editText
     * @param type
     */
    private void applyInputType(EditText editText, int type) {
        // Maps attribute values 0 to 4 to an input type stored in the shared field. Any other
        // value keeps the previous field value, which is -1 if nothing was set before, and still
        // passes it to setInputType.
        switch (type) {
            case 0:
                inputType = 1;
                break;
            case 1:
                inputType = 8194;
                break;
            case 2:
                inputType = 129;
                break;
            case 3:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case 4:
                inputType = 3;
                break;
            default:
                break;
        }
        editText.setInputType(inputType);
    }

    /**
     * 最大输入长度设置
     *
     * @param maxLength
     */
    public void setInputMaxlenth(int maxLength) {
        // Each call replaces every filter already on the boxes with a fresh pair, and each box
        // gets its own filter instances.
        editText.setFilters(createInputFilters(maxLength));
        safeEditText.setFilters(createInputFilters(maxLength));
    }

    private InputFilter[] createInputFilters(int maxLength) {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new MaxLengthFilter(maxLength);
        // Returning null from this second filter accepts all input unchanged, so only the length
        // filter limits anything.
        filters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        };
        return filters;
    }

}

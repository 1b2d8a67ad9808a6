/*
 * Backs a RecyclerView of price choices. Every row but the last shows a preset string, the last
 * row is a free-entry price field, and the chosen value goes to one OnItemSelectListener. A preset
 * row is selected when it is clicked, through onClick. The entry row is selected when its EditText
 * gains focus, and each text change there reports the typed value, or "0" when empty.
 * selectedPosition and selectedView hold the single current choice. updateSelection switches the
 * highlight and moves focus between the price field and a hidden field.
 */
package com.selterel.tga.clean.quiz;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.payment.PayHelper;
import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

public class CommonSelectAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, TextWatcher {
    private List<String> items;
    /**
     * -1 means nothing is chosen yet; bindItem then selects position 0 the first time that row is
     * bound.
     */
    private int selectedPosition = -1;
    private View selectedView;
    private OnItemSelectListener listener;
    private final String defaultValue = "0";
    /**
     * priceEdit, unitText and hiddenEdit belong to the entry row and stay null until its holder is
     * created.
     */
    private EditText priceEdit;
    private TextView unitText;
    private EditText hiddenEdit;
    private int maxLengthType;//输入长度上限：1 为 7 位，2 为 8 位，其余为 5 位

    public CommonSelectAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Must be called before the entry row's holder is created, because the length filter is built
     * from this value in the ItemViewHolder constructor and later changes do not reach an existing
     * field.
     */
    public void setMaxLengthType(int type) {
        this.maxLengthType = type;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder mHolder = null;
        // View type 1 builds the entry row and any other type builds a preset row; the order of
        // the case labels does not matter.
        switch (viewType) {
            default:
                View itemLayout = View.inflate(parent.getContext(), R.layout.item_exchange_ld_price, null);
                mHolder = new ItemViewHolder(itemLayout, 0);
                mHolder.mItemLayout.setOnClickListener(this);
                break;
            case 1:
                View customLayout = View.inflate(parent.getContext(), R.layout.item_exchange_editprice, null);
                mHolder = new ItemViewHolder(customLayout, 1);
                // These fields are overwritten each time a type 1 holder is created, so they point
                // at the most recent entry row.
                priceEdit = mHolder.editText;
                hiddenEdit = mHolder.hiddenEditText;
                unitText = mHolder.unitTextView;
                mHolder.editText.addTextChangedListener(this);
                //焦点改变的时候更新选中的状态
                mHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // The entry row is always the last position, e.g. 3 when there are
                            // four items.
                            selectedPosition = getItemCount() - 1;
                            updateSelection((ViewGroup) v.getParent(), true);
                            selectedView = (ViewGroup) v.getParent();
                            // Reports the current text right away, so focusing a field that
                            // already holds an amount selects that amount; an empty field reports
                            // "0".
                            notifyInputChanged(priceEdit.getText().toString().trim());
                            unitText.setTextColor(unitText.getContext().getResources().getColor(R.color.orange));
                        } else {
                            unitText.setTextColor(unitText.getContext().getResources().getColor(R.color.light_gray_0_5));
                            // On losing focus the unit label turns gray, and it is hidden only if
                            // no amount was typed.
                            if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
                                unitText.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With four items, positions 0 to 2 are preset rows (type 0) and position 3 is the entry
        // row (type 1).
        return isLastPosition(position) ? 1 : 0;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isDefaultItem(int position) {
        return defaultValue.equals(getItem(position));
    }


    public void bindItem(ItemViewHolder holder, int position) {
        // A "0" item before the last position becomes a blank, unclickable spacer, e.g. items
        // ["10", "50", "0", ""] show two presets, a blank row and the entry row.
        if (isDefaultItem(position) && !isLastPosition(position)) {
            holder.mItemLayout.setOnClickListener(null);
            holder.mItemLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.mTvLB.setText("");
        } else if (isLastPosition(position)) {
            // For the entry row only the tag, selected state and focus are refreshed; the typed
            // text is left as it is.
            holder.rootView.setTag(position);
            holder.rootView.setSelected(selectedPosition == position);
            if (selectedPosition == position) {
                holder.rootView.requestFocus();
            } else {
                holder.rootView.clearFocus();
            }
        } else {
            holder.mItemLayout.setOnClickListener(this);
            holder.mItemLayout.setTag(position);
            String item = getItem(position);
            holder.mTvLB.setText(item);
            // On the first bind of position 0 with nothing chosen, that row becomes the default
            // selection and the listener is told at once, e.g. (0, "10").
            if (selectedPosition == -1 && position == 0) {
                selectedPosition = 0;
                holder.mItemLayout.setSelected(true);
                selectedView = holder.mItemLayout;
                if (listener != null) {
                    listener.onItemSelected(selectedPosition, getItem(position));
                }
            } else {
                if (selectedPosition == position)
                    holder.mItemLayout.setSelected(true);
                else {
                    holder.mItemLayout.setSelected(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        // An out-of-range position or a null list yields "0", which isDefaultItem treats as a
        // placeholder.
        return items != null && items.size() > position ? items.get(position) : defaultValue;
    }

    // Item点击
    @Override
    public void onClick(View v) {
        if (null != listener) {
            // The tag holds the row position set in bindItem. Clicking the row that is already
            // selected does nothing, and without a listener every click is ignored.
            int position = (int) v.getTag();
            if (selectedPosition != position) {
                selectedPosition = position;
                updateSelection(v, false);
                selectedView = v;
                listener.onItemSelected(position, getItem(position));
            }
        }
    }


    /*更新选择的状态
    @param useCustom false表示使用设定的<br>true表示使用自定义的
     */
    private void updateSelection(View itemView, boolean useCustom) {

        // Choosing the entry row pulls focus into the price field. Choosing a preset moves focus
        // to the hidden field, so the price field loses focus and its listener's unfocused branch
        // runs.
        if (useCustom) {
            hiddenEdit.clearFocus();
            priceEdit.requestFocus();
        } else if (hiddenEdit != null && priceEdit != null) {
            hiddenEdit.requestFocus();
            priceEdit.clearFocus();
        }
        itemView.setSelected(true);
        // Callers assign selectedView only after this call, so at this point it still holds the
        // previous row. It is null until a row has been selected.
        if (selectedView != null && itemView != selectedView) {
            selectedView.setSelected(false);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    // ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_textLB)
        TextView mTvLB;
        @BindView(R.id.llItemLayout)
        View mItemLayout;
        EditText editText;
        public TextView unitTextView;
        EditText hiddenEditText;
        View rootView;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 0:
                    // Only preset rows are bound through annotations; the entry row's fields are
                    // looked up by id below, and its mTvLB and mItemLayout stay null.
                    ButterKnife.bind(this, itemView);
                    break;
                case 1:
                    editText = (EditText) itemView.findViewById(R.id.item_edit_text);
                    hiddenEditText = (EditText) itemView.findViewById(R.id.hidedEdit);
                    unitTextView = (TextView) itemView.findViewById(R.id.RMB_UnitTv);
                    rootView = itemView;
                    if (editText != null) {
                        editText.setBackgroundColor(Color.TRANSPARENT);
                        // maxLengthType is read from the enclosing adapter when the holder is
                        // built, e.g. 2 gives an 8-character LengthFilter.
                        int max = maxLengthType == 1 ? 7 : maxLengthType == 2 ? 8 : 5;
                        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
                        editText.setFilters(filters);
                    }
                    break;
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String currentInput = s.toString().trim();
        // A value that passes PayHelper.inputCheck shows the unit label and an empty value hides
        // it. A non-empty value that fails the check leaves the label as it was, and the listener
        // is notified in every case.
        boolean isInput = PayHelper.inputCheck(currentInput);
        LogUtil2.log(">>>onTextChanged" + currentInput + "|isInput" + isInput);
        if (isInput) {
            unitText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(currentInput)) {
            unitText.setVisibility(View.GONE);
        }
        notifyInputChanged(currentInput);
    }

    private void notifyInputChanged(String currentInput) {
        if (TextUtils.isEmpty(currentInput)) {
            currentInput = defaultValue;
        }
        // Sends the current selectedPosition with the text, so the position is the entry row's
        // only once focus has selected that row.
        listener.onItemSelected(selectedPosition, currentInput);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

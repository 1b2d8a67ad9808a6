/*
 * Lists recharge price options in a RecyclerView: the last position is always a free-amount
 * EditText row, and every earlier position is a fixed price cell. Selection lives in
 * selectedPosition plus selectedView. Taps on cells, focus on the EditText and typing all update
 * them and report the position and a payment string to the PriceSelectListener. The adapter keeps
 * the EditText and its unit label from the edit holder it created, so text and focus events are
 * handled here. setListener must run before the user can focus or type, because those paths call
 * the listener without a null check.
 */
package com.selterel.tga.clean.personal.pay;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.payment.PayHelper;
import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

public class RechargeRCVAdapter extends RecyclerView.Adapter implements TextWatcher, View.OnClickListener {


    /**
     * getItemViewType gives the edit type only to the last position, so the last PriceInfo entry's
     * own name and price are never shown.
     */
    private static final int ITEM_TYPE_EDIT_TEXT = 1;
    private static final int ITEM_TYPE_PRICE = 0;
    private List<PriceInfo> priceList;
    /**
     * -1 means nothing is selected. The first bind of a price cell at position 0 turns it into 0
     * and reports it, and the last position becomes selected when the EditText gains focus.
     */
    private int selectedPosition = -1;// 默认选中第1个
    /**
     * The view currently marked selected, kept so updateSelection can deselect it when another
     * view is chosen.
     */
    private View selectedView;

    private EditText priceEditText;
    private TextView rmbUnitView;

    private PriceSelectListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Only ITEM_TYPE_EDIT_TEXT gets the edit layout; any other type, ITEM_TYPE_PRICE included,
     * takes the default branch, whatever order the labels are written in.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder holder = null;
        switch (viewType) {
            default:
                View view = View.inflate(parent.getContext(), R.layout.item_recharge_price, null);
                holder = new ItemViewHolder(view, ITEM_TYPE_PRICE);
                holder.mItemLayout.setOnClickListener(this);
                break;
            case ITEM_TYPE_EDIT_TEXT:

                view = View.inflate(parent.getContext(), R.layout.item_recharge_editprice, null);
                holder = new ItemViewHolder(view, ITEM_TYPE_EDIT_TEXT);
                //拿出editText
                this.priceEditText = holder.priceEditText;
                // These fields hold the views of the most recently created edit holder; if the
                // edit row is created again, they move to the new one.
                this.rmbUnitView = holder.rmbUnitView;
                holder.priceEditText.addTextChangedListener(this);
                holder.priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus makes the last position the selection and marks the
                        // EditText's parent as selected. It then reports the current text, and an
                        // empty field goes out as "0" through onPriceInput.
                        if (hasFocus) {
                            selectedPosition = getItemCount() - 1;
                            updateSelection((ViewGroup) v.getParent(), true);
                            selectedView = (ViewGroup) v.getParent();
                            String price = priceEditText.getText().toString().trim();
                            onPriceInput(price);
                            rmbUnitView.setTextColor(rmbUnitView.getContext().getResources().getColor(R.color.orange));
                        } else {
                            rmbUnitView.setTextColor(rmbUnitView.getContext().getResources().getColor(R.color.light_gray_0_5));
                            String editText = priceEditText.getText().toString().trim();
                            if (TextUtils.isEmpty(editText)) {
                                rmbUnitView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isLastPosition(position) ? ITEM_TYPE_EDIT_TEXT : ITEM_TYPE_PRICE;
    }


    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * True when the name is the literal "empty", which getPriceName also returns for a null list
     * or a position past the end.
     */
    private boolean isEmptyPrice(int position) {
        if ("empty".equals(getPriceName(position))) {
            return true;
        }
        return false;
    }

    public void bindItem(ItemViewHolder viewHolder, int position) {

        //非EditView部分
        if (isEmptyPrice(position) && !isLastPosition(position)) {
            // Placeholder cells are blanked and lose any click listener left from an earlier use
            // of the holder, so they cannot be selected.
            viewHolder.mItemLayout.setOnClickListener(null);

            viewHolder.mItemLayout.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.mTvLB.setText("");
            viewHolder.mTvRMB.setText("");
        } else if (isLastPosition(position)) {

            // Selection for this row comes from focus, not onClick, and focus is requested or
            // cleared on the whole row view rather than on the EditText.
            viewHolder.editLayout.setTag(position);
            boolean isSelected = selectedPosition == position;
            viewHolder.editLayout.setSelected(isSelected);
            if (isSelected) {
                viewHolder.editLayout.requestFocus();
            } else {
                viewHolder.editLayout.clearFocus();
            }
        } else {

            // The listener and tag are set on every bind because holders are recycled; onClick
            // reads the tag back as an int position.
            viewHolder.mItemLayout.setOnClickListener(this);
            viewHolder.mItemLayout.setTag(position);
            //普通部分
            viewHolder.mTvLB.setText(priceList.get(position).priceName);
            // parsePayment turns the double price into the string used both for display through
            // R.string.RMB and for the listener.
            String rmbStr = PayHelper.parsePayment(getPrice(position));
            String rmbTxt = String.format(viewHolder.mTvLB.getContext().getString(R.string.RMB), rmbStr);
            viewHolder.mTvRMB.setText(rmbTxt);

            //默认选中第一个
            if (selectedPosition == -1 && position == 0) {
                // This runs only on a bind of position 0 while nothing is selected. If position 0
                // is an "empty" cell, or is the only item (which makes it the edit row), this
                // branch is never reached and selectedPosition stays -1.
                selectedPosition = 0;
                viewHolder.mItemLayout.setSelected(true);
                selectedView = viewHolder.mItemLayout;
                if (listener != null) {
                    listener.onPriceSelected(selectedPosition,
                            PayHelper.parsePayment(getPrice(position)));
                }
            } else {
                // Recycled holders take their selected state from selectedPosition, not from what
                // they showed before.
                if (selectedPosition == position) {
                    viewHolder.mItemLayout.setSelected(true);
                } else {
                    viewHolder.mItemLayout.setSelected(false);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return priceList != null ? priceList.size() : 0;
    }

    /**
     * selectedPosition is not reset, so the selection index from the old list carries over to the
     * new one.
     */
    public void setPriceList(List<PriceInfo> priceList) {
        this.priceList = priceList;
        notifyDataSetChanged();
    }

    /**
     * A null list or a position at or past the end yields 0.
     */
    public double getPrice(int pos) {
        return priceList != null && priceList.size() > pos ?
                priceList.get(pos).price : 0d;
    }

    public String getPriceName(int pos) {
        return priceList != null && priceList.size() > pos ?
                priceList.get(pos).priceName : "empty";
    }

    /**
     * Does nothing without a listener, and a tap on the cell that is already selected is ignored.
     * For example, with position 2 selected, tapping position 3 sets selectedPosition to 3, clears
     * EditText focus, moves the highlight and reports the price of position 3.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            if (selectedPosition != position) {
                selectedPosition = position;
                updateSelection(v, false);
                selectedView = v;
                listener.onPriceSelected(selectedPosition,
                        PayHelper.parsePayment(getPrice(position)));
            }
        }
    }

    // 先选中新的 再取消原来选中的
    private void updateSelection(View v, boolean ifEditText) {
        // Callers assign the new selectedView only after this returns, so here selectedView still
        // holds the previous choice, or null if none was made. Moving focus on the EditText also fires
        // its focus listener.
        if (ifEditText) {
            priceEditText.requestFocus();
        } else {
            priceEditText.clearFocus();
        }
        v.setSelected(true);
        // The v != selectedView check keeps a re-selected view highlighted instead of turning it
        // off again.
        if (selectedView != null && v != selectedView) {
            selectedView.setSelected(false);
        }
    }

    public void setListener(PriceSelectListener listener) {
        this.listener = listener;
    }


    /**
     * EditText监听
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Called on every edit of the EditText. The unit label shows when inputCheck accepts the text,
     * hides when the text is empty and otherwise keeps its state; the amount is reported in every
     * case.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String editText = charSequence.toString().trim();
        boolean isInput = PayHelper.inputCheck(editText);
        LogUtil2.log(">>>onTextChanged" + editText + "|isInput" + isInput);
        if (isInput) {
            rmbUnitView.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(editText)) {
                rmbUnitView.setVisibility(View.GONE);
            }
        }
        onPriceInput(editText);
    }

    /**
     * An empty field is reported as "0", so parsePayment gets "0" rather than an empty string. The
     * position sent is whatever selectedPosition holds at that moment.
     */
    private void onPriceInput(String editText) {
        if (TextUtils.isEmpty(editText)) {
            editText = "0";
        }
        listener.onPriceSelected(selectedPosition, PayHelper.parsePayment(editText));
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * One holder class serves both row kinds, and each kind fills only its own fields. Price rows
     * get mTvLB, mTvRMB and mItemLayout through ButterKnife, while edit rows get editLayout,
     * priceEditText and rmbUnitView by findViewById, leaving the other set null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_textLB)
        TextView mTvLB;
        @BindView(R.id.item_textRMB)
        TextView mTvRMB;

        @BindView(R.id.llItemLayout)
        View mItemLayout;

        public TextView rmbUnitView;
        
        View editLayout;
        EditText priceEditText;

        public ItemViewHolder(View itemView, int Viewtype) {
            super(itemView);
            switch (Viewtype) {
                case ITEM_TYPE_PRICE:
                    ButterKnife.bind(this, itemView);
                    break;
                case ITEM_TYPE_EDIT_TEXT:
                    this.priceEditText = (EditText) itemView.findViewById(R.id.item_edit_text);
                    this.rmbUnitView = (TextView) itemView.findViewById(R.id.RMB_UnitTv);
                    this.editLayout = itemView;
                    // findViewById returns null when the layout lacks the id, so the background is
                    // set only when the field exists.
                    if (this.priceEditText != null) {
                        this.priceEditText.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Receives the chosen position and the payment string from parsePayment, whether the choice
     * came from a cell tap, from focus or from typing.
     */
    interface PriceSelectListener {
        void onPriceSelected(int position, String price);
    }
}

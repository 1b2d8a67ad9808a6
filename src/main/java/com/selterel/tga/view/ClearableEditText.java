/*
 * A text field paired with a clear button, both inflated from a layout resource into this
 * LinearLayout. A text watcher keeps the button visible only while the field holds text. Tapping
 * the button hides it, passes the field to UiTools.cleanView and then notifies an optional
 * OnCleanListener. getString reads the current text through UiTools.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selterel.tga.R;
import com.selterel.tga.utils.UiTools;

public class ClearableEditText extends LinearLayout implements TextWatcher, View.OnClickListener,View.OnFocusChangeListener {

	private EditText editText;
	private ImageView clearButton;
	private OnCleanListener cleanListener;

	public void setOnCleanListener(OnCleanListener cleanListener) {
		this.cleanListener = cleanListener;
	}

	public ClearableEditText(Context context) {
		super(context);
		initView(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public String getString() {
		return UiTools.getString(editText);
	}

	private void initView(Context context) {
		// Inflates into this layout itself, so the layout resource must contain views with ids
		// editext and img, or the lookups below return null.
		LayoutInflater.from(context).inflate(R.layout.ly_editext, this);
		editText = (EditText) this.findViewById(R.id.editext);
		clearButton = (ImageView) this.findViewById(R.id.img);
		// The focus handler and the before and after text callbacks are empty, so only
		// onTextChanged changes the button.
		editText.setOnFocusChangeListener(this);
		editText.addTextChangedListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img:
			// Steps run in a fixed order: hide the button, call UiTools.cleanView, then call the
			// listener, so the listener runs after cleanView has returned.
			clearButton.setVisibility(View.GONE);
			UiTools.cleanView(editText);
			if (cleanListener != null) {
				cleanListener.onClean();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
			// Visibility follows the length of the whole text, not the size of the edit. Typing
			// into "ab" keeps the button shown; deleting the last character hides it.
			if (s.length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	/**
	 * Callback for a tap on the clear button, made after UiTools.cleanView has run on the field.
	 */
	public interface OnCleanListener {
		public void onClean();
	}
}

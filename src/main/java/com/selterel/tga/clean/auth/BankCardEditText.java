/*
 * EditText that regroups its text into blocks of four separated by spaces on every change, then
 * puts the cursor back near where the user was typing. Its own `setText` call fires the watcher
 * again, so the `isFormatting` flag makes that nested call return at once.
 */
package com.selterel.tga.clean.auth;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 自动输入中每四个数字加空格
 **/
public class BankCardEditText extends EditText {

    /**
     * Set before `setText`; the nested `onTextChanged` that `setText` triggers sees it, clears it
     * and returns, which stops endless reformatting.
     */
    private boolean isFormatting;
    private String formattedText;

    public BankCardEditText(Context context) {
        super(context);
        isFormatting = false;
        formattedText = "";
        addFormattingWatcher();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        isFormatting = false;
        formattedText = "";
        addFormattingWatcher();
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isFormatting = false;
        formattedText = "";
        addFormattingWatcher();
    }

    private void addFormattingWatcher() {
        this.addTextChangedListener(new TextWatcher() {

            /**
             * Whenever text is changed, this method separates numbers by spaces. <br/>
             * <br/>
             * Example: 7201 2345 2325 <br/>
             * s is the characterSequence
             * isFormatting is the flag which prevents recursive calls. <br/>
             * formattedText stores data until final output is obtained. <br/>
             */
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (isFormatting) {
                    isFormatting = false;
                    return;
                }

                isFormatting = true;
                formattedText = "";
                // Only spaces are stripped; any other character is kept and grouped as if it were
                // a digit.
                String digitsOnly = s.toString().replace(" ", "");

                int lastNondigit = 0;
                int last4Digit = 0;

                // The strict comparison leaves the last group of one to four characters without a
                // trailing space. For "123456789" this builds "1234 5678 " and then appends "9";
                // for eight digits it gives "1234 5678".
                while ((lastNondigit + 4) < digitsOnly.length()) {
                    String next4Digit = digitsOnly.substring(lastNondigit, lastNondigit + 4);
                    formattedText += next4Digit + " ";
                    lastNondigit += 4;
                    // add next four digit number to 'formattedText', separated by a space
                }

                last4Digit = lastNondigit;
                formattedText += digitsOnly.substring(last4Digit, digitsOnly.length());
                // Read before `setText`, since replacing the content moves the selection.
                int cursorPosition = getSelectionStart();
                setText(formattedText);

                try {
                    // An insertion with the cursor at 5, 10, 15... means a space has just been
                    // placed before the new digit. For example, typing "5" after "1234" gives
                    // cursor 5 and text "1234 5", so the cursor moves to 6.
                    if (cursorPosition % 5 == 0 && before == 0) {
                        if((cursorPosition + 1) <= formattedText.length()) {
                            setSelection(cursorPosition + 1);
                        } else {
                            setSelection(formattedText.length());
                        }
                    } else if (before == 1 && cursorPosition < formattedText.length()) {
                        setSelection(cursorPosition);
                    } else if(before == 0 && cursorPosition < formattedText.length()) {
                        setSelection(cursorPosition);
                    } else {
                        setSelection(formattedText.length());
                    }
                } catch (Exception ex) {
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int before,
                                          int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}

/*
 * Builds a themed dialog from a layout resource. The Builder setters only record the title,
 * message, button texts, listeners, colors and layout id, and no view is touched until create() or
 * createWithView() runs. create() inflates the layout and attaches it to a new MyDialog with the
 * R.style.MyDialog theme. It then fills or hides the title, each button, the button area and the
 * message, depending on which fields are null. A button click forwards to the stored
 * DialogInterface listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and nothing
 * here dismisses the dialog on click.
 */
package com.selterel.tga.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.tga.R;

/**
 * Adds no behaviour of its own over Dialog: both constructors only pass through, and the nested
 * Builder is what creates instances with the MyDialog theme.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyDialog(Context context) {
        super(context);
    }

    /**
     * A field left at its default means "not set". A null text hides the matching part of the
     * layout, a layoutRes of 0 selects R.layout.dialog_layout, and a color of 0 keeps the color
     * defined in the layout.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to false, so the dialog cannot be cancelled with back or an outside touch
         * unless setCancelable(true) is called before create().
         */
        private boolean cancelable;
        private int layoutRes;
        private int confirmColor;
        private int cancelColor;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLayoutResId(int layoutId) {
            this.layoutRes = layoutId;
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setCancelTextColor(int color) {
            this.cancelColor = color;
            return this;
        }


        /**
         * Keeps the CharSequence returned by getText, so styling in the string resource reaches
         * the message view.
         */
        public Builder setMessageRes(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setTitleRes(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a call chain and must be
         * called on the Builder as a separate statement.
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public Builder setPositiveButtonRes(int textId,
                                            DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButtonRes(int textId,
                                            DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Inflates with a null parent, so the root element's layout params are not applied;
         * create() supplies MATCH_PARENT width and WRAP_CONTENT height instead.
         */
        private View inflateLayout() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(layoutRes == 0 ? R.layout.dialog_layout : layoutRes, null);

            return dialogView;
        }

        /**
         * The layout must contain confirmButton when a positive text is set, cancelButton when a
         * negative text is set, and message when a message is set, because those lookups are used
         * without null checks. The title, the button containers, llContent and line are optional
         * because each is checked for null.
         */
        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context, R.style.MyDialog);
            dialog.setCancelable(cancelable);
            View contentView = inflateLayout();
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            if (titleView != null) {
                if (title != null) {
                    titleView.setText(title);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
            // With a positive text but no listener, the button is shown with its text and color,
            // but this method attaches no click handler to it.
            if (positiveText != null) {
                Button btn = (Button) contentView.findViewById(R.id.confirmButton);
                btn.setText(positiveText);
                if (confirmColor != 0) {
                    btn.setTextColor(confirmColor);
                }
                if (positiveListener != null) {
                    contentView.findViewById(R.id.confirmButton)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // With no positive text, the whole container holding the confirm button is hidden.
                // The id is used exactly as it is spelled in the resources, and a layout without
                // it keeps the container.
                View confirmLayout = contentView.findViewById(R.id.confirmLaytout);
                if (confirmLayout != null) {
                    confirmLayout.setVisibility(View.GONE);
                }
            }
            if (negativeText != null) {
                Button btn = (Button) contentView.findViewById(R.id.cancelButton);
                btn.setText(negativeText);
                if (cancelColor != 0) {
                    btn.setTextColor(cancelColor);
                }
                if (negativeListener != null) {
                    contentView.findViewById(R.id.cancelButton)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                View cancelLayout = contentView.findViewById(R.id.cancelLaytout);
                if (cancelLayout != null) {
                    cancelLayout.setVisibility(View.GONE);
                }
            }
            // The button area llContent and its divider line are hidden only when both texts are
            // null; the title and message are unaffected.
            if (negativeText == null && positiveText == null) {
                View llContent = contentView.findViewById(R.id.llContent);
                View tvLine = contentView.findViewById(R.id.line);
                if (llContent != null) {
                    llContent.setVisibility(View.GONE);
                }
                if (tvLine != null) {
                    tvLine.setVisibility(View.GONE);
                }
            }
            // set the message or the custom content
            if (message != null) {
                ((TextView) contentView.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) contentView.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) contentView.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }


            // Replaces the window content with the same view that addContentView attached above.
            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * Ignores every Builder field except cancelable. A null view gives a dialog with no
         * content, and a non-null view is attached as it is, so any listeners must already be
         * wired on it.
         */
        public MyDialog createWithView(View contentView) {
            final MyDialog dialog = new MyDialog(context, R.style.MyDialog);
            dialog.setCancelable(cancelable);

            if (contentView != null) {
                dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setContentView(contentView);
            }
            return dialog;
        }
    }
}

/*
 * Gives typed access to the views of the ac_bind_id_card layout: a confirm Button, two EditText
 * fields, four ImageViews, four title or notice TextViews and the included toolbar as a nested
 * ToolBarBinding. Either inflate overload inflates the layout and hands its root to bind. bind is
 * the only path to an instance because the constructor is private. It resolves all twelve ids in a
 * fixed order and stops at the first one that is absent, so every looked-up view in a returned
 * object is non-null. The RelativeLayout root is read through getRoot.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import ui.binding.ToolBarBinding;

public final class BindIdCardBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot, which returns it already typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText edtAliName;

    @NonNull
    public final EditText edtAliPayNo;

    @NonNull
    public final ImageView ivBgN;

    @NonNull
    public final ImageView ivBgP;

    @NonNull
    public final ImageView notice1;

    @NonNull
    public final ImageView notice2;

    @NonNull
    public final TextView textViewCardIdTitle;

    @NonNull
    public final TextView textViewNickTitle;

    @NonNull
    public final TextView textViewUploadIdTitle;

    @NonNull
    public final TextView textViewUploadNotice;

    /**
     * Wraps the toolbar subtree in its own binding. bind creates it from the view with
     * R.id.toolbar only after every other id here has been found.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Private so that only bind, after checking each view, can build an instance; every argument
     * is stored unchanged in the matching final field.
     */
    private BindIdCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText edtAliName, @NonNull EditText edtAliPayNo, @NonNull ImageView ivBgN,
            @NonNull ImageView ivBgP, @NonNull ImageView notice1, @NonNull ImageView notice2,
            @NonNull TextView textViewCardIdTitle, @NonNull TextView textViewNickTitle,
            @NonNull TextView textViewUploadIdTitle, @NonNull TextView textViewUploadNotice,
            @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.edtAliName = edtAliName;
        this.edtAliPayNo = edtAliPayNo;
        this.ivBgN = ivBgN;
        this.ivBgP = ivBgP;
        this.notice1 = notice1;
        this.notice2 = notice2;
        this.textViewCardIdTitle = textViewCardIdTitle;
        this.textViewNickTitle = textViewNickTitle;
        this.textViewUploadIdTitle = textViewUploadIdTitle;
        this.textViewUploadNotice = textViewUploadNotice;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are generated for the root and it
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root itself rather than parent, while
        // parent still supplies layout params. The view is then added by hand below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.ac_bind_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindIdCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the order of the ids below, so when several are absent the first in this
        // order is reported. For example, with both notice1 and textViewNickTitle missing, the
        // exception names notice1.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.edtAliName;
            EditText edtAliName = ViewBindings.findChildViewById(rootView, id);
            if (edtAliName == null) {
                break missingId;
            }

            id = R.id.edtAliPayNo;
            EditText edtAliPayNo = ViewBindings.findChildViewById(rootView, id);
            if (edtAliPayNo == null) {
                break missingId;
            }

            id = R.id.ivBgN;
            ImageView ivBgN = ViewBindings.findChildViewById(rootView, id);
            if (ivBgN == null) {
                break missingId;
            }

            id = R.id.ivBgP;
            ImageView ivBgP = ViewBindings.findChildViewById(rootView, id);
            if (ivBgP == null) {
                break missingId;
            }

            id = R.id.notice1;
            ImageView notice1 = ViewBindings.findChildViewById(rootView, id);
            if (notice1 == null) {
                break missingId;
            }

            id = R.id.notice2;
            ImageView notice2 = ViewBindings.findChildViewById(rootView, id);
            if (notice2 == null) {
                break missingId;
            }

            id = R.id.textViewCardIdTitle;
            TextView textViewCardIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCardIdTitle == null) {
                break missingId;
            }

            id = R.id.textViewNickTitle;
            TextView textViewNickTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewNickTitle == null) {
                break missingId;
            }

            id = R.id.textViewUploadIdTitle;
            TextView textViewUploadIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewUploadIdTitle == null) {
                break missingId;
            }

            id = R.id.textViewUploadNotice;
            TextView textViewUploadNotice = ViewBindings.findChildViewById(rootView, id);
            if (textViewUploadNotice == null) {
                break missingId;
            }

            // The toolbar is checked last, so ToolBarBinding.bind runs only once the eleven other
            // views are known to exist.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            return new BindIdCardBinding((RelativeLayout) rootView, btnConfirm, edtAliName,
                    edtAliPayNo, ivBgN, ivBgP, notice1, notice2, textViewCardIdTitle,
                    textViewNickTitle, textViewUploadIdTitle, textViewUploadNotice, binding_toolbar);
        }
        // Converts the numeric id back to its full resource name so the message names the view.
        // The NullPointerException takes the place of a binding with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the ac_aliverify layout: two ClearEditText inputs, a
 * commit TextView and the included toolbar as a nested ToolBarBinding. Both inflate overloads end
 * in bind, the only caller of the private constructor. bind looks up each required id below the
 * root in a fixed order, and it throws rather than returning a partial object. Callers take the
 * RelativeLayout to show from getRoot and read the children from the public final fields.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import com.selterel.widget.ClearEditText;
import ui.binding.ToolBarBinding;

/**
 * Description: ac_aliverify 布局的 view binding
 */
public final class AliVerifyBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type is narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ClearEditText etCard;

    @NonNull
    public final ClearEditText etName;

    /**
     * A binding for the toolbar subtree rather than a View; bind creates it with
     * ToolBarBinding.bind on the view found under R.id.toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView tvCommit;

    private AliVerifyBinding(@NonNull RelativeLayout rootView,
            @NonNull ClearEditText etCard, @NonNull ClearEditText etName,
            @NonNull ToolBarBinding toolbar, @NonNull TextView tvCommit) {
        this.rootView = rootView;
        this.etCard = etCard;
        this.etName = etName;
        this.toolbar = toolbar;
        this.tvCommit = tvCommit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AliVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root instead of parent, and
        // passing parent still lets the inflater build matching layout params; the attach is then
        // done by hand. When attachToParent is true, parent must not be null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.ac_aliverify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AliVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.etCard;
            ClearEditText etCard = ViewBindings.findChildViewById(rootView, id);
            if (etCard == null) {
                break missingId;
            }

            id = R.id.etName;
            ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind must
            // be given the root of this layout.
            return new AliVerifyBinding((RelativeLayout) rootView, etCard, etName, binding_toolbar,
                    tvCommit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

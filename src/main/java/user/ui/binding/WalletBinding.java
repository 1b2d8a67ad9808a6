/*
 * Binds the ac_my_wallet layout, a ConstraintLayout holding a FragmentContainerView and the
 * included toolbar wrapped in a ToolBarBinding. Both inflate overloads lead to bind, which finds
 * the two children in order, builds the toolbar binding and throws with the first absent id.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import ui.binding.ToolBarBinding;

/**
 * Description:我的钱包
 */
public final class WalletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A container view for fragments; this class only locates it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ToolBarBinding toolbar;

    /**
     * Private so only bind builds instances; each field is stored unchanged.
     */
    private WalletBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull ToolBarBinding toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the wallet root, not parent, is returned. When attachToParent is
        // true, parent.addView is called, so parent must then be non-null.
        View root = inflater.inflate(R.layout.ac_my_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Checked after fragmentContainer, so if both are missing the exception names
            // fragmentContainer.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new WalletBinding((ConstraintLayout) rootView, fragmentContainer,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

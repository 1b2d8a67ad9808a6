/*
 * Binds the module_user_item_charge layout, a ConstraintLayout holding a corner ImageView and an
 * item TextView. Inflating leads to bind, which checks the two child ids and fails with the first
 * missing one; the root needs no lookup. The same ConstraintLayout can be reached both from
 * getRoot and from the public root field.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

public final class ChargeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewCorner;

    /**
     * The same object as rootView: bind assigns it by casting rootView rather than by an id
     * lookup, so it can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textViewItem;

    private ChargeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewCorner, @NonNull ConstraintLayout root,
            @NonNull TextView textViewItem) {
        this.rootView = rootView;
        this.imageViewCorner = imageViewCorner;
        this.root = root;
        this.textViewItem = textViewItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root. When attachToParent
        // is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.module_user_item_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.imageViewCorner;
            ImageView imageViewCorner = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCorner == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout. Because it
            // sits between the two lookups, a wrong root type is reported only after
            // imageViewCorner has been found.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.textViewItem;
            TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
            if (textViewItem == null) {
                break missingId;
            }

            return new ChargeItemBinding((ConstraintLayout) rootView, imageViewCorner, root,
                    textViewItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the layout_item_relation_detail views: an ImageFilterView avatar and three
 * TextViews inside a ConstraintLayout root. inflate inflates the layout and hands the root to
 * bind. bind looks up the four children in a fixed order, reuses the root itself as the root
 * field, and throws naming the first missing id. Because the constructor is private, every
 * instance has passed those checks.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * Description:关系详情item
 */
public final class RelationDetailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView imageViewAvatar;

    /**
     * The same instance as rootView, set in bind by a cast, so it needs no id and can never be
     * reported missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textViewDes;

    @NonNull
    public final TextView textViewFollow;

    @NonNull
    public final TextView textViewNick;

    /**
     * Private; only bind calls it, after all four lookups succeed.
     */
    private RelationDetailItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView imageViewAvatar, @NonNull ConstraintLayout root,
            @NonNull TextView textViewDes, @NonNull TextView textViewFollow,
            @NonNull TextView textViewNick) {
        this.rootView = rootView;
        this.imageViewAvatar = imageViewAvatar;
        this.root = root;
        this.textViewDes = textViewDes;
        this.textViewFollow = textViewFollow;
        this.textViewNick = textViewNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelationDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root, and a given parent still
        // supplies its layout params. When attachToParent is true the view is added by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_item_relation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelationDetailItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With textViewFollow and textViewNick both absent, textViewFollow is checked first and is
        // the one named.
        missingId: {
            id = R.id.imageViewAvatar;
            ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.textViewDes;
            TextView textViewDes = ViewBindings.findChildViewById(rootView, id);
            if (textViewDes == null) {
                break missingId;
            }

            id = R.id.textViewFollow;
            TextView textViewFollow = ViewBindings.findChildViewById(rootView, id);
            if (textViewFollow == null) {
                break missingId;
            }

            id = R.id.textViewNick;
            TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
            if (textViewNick == null) {
                break missingId;
            }

            return new RelationDetailItemBinding((ConstraintLayout) rootView, imageViewAvatar, root,
                    textViewDes, textViewFollow, textViewNick);
        }
        // getResourceName turns the int id into its full resource name for the message. A
        // NullPointerException is thrown instead of returning a binding with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

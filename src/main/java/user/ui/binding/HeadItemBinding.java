/*
 * Binds the layout_item_head layout, a ConstraintLayout holding two ImageViews, two LinearLayouts,
 * nine TextViews and an ExpandTextView, with the root also kept as a field. inflate builds the
 * view tree and passes its root to bind, the only caller of the private constructor. bind checks
 * fourteen child ids in a fixed order and takes root by casting rather than by lookup. It throws
 * on the first absent id, so every looked-up view in a returned binding is non-null.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import com.selterel.widget.ExpandTextView;

/**
 * Description:用户信息头部item
 */
public final class HeadItemBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    /**
     * The very object held in rootView, taken by a cast in bind; it is exposed as a public field
     * as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvFollewNum;

    @NonNull
    public final TextView tvFollewState;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvLetter;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRole;

    /**
     * Declared as ExpandTextView rather than TextView, so the view at R.id.tv_sign must be of that
     * class for the assignment in bind to succeed.
     */
    @NonNull
    public final ExpandTextView tvSign;

    @NonNull
    public final TextView tvUid;

    @NonNull
    public final TextView tvUidValue;

    /**
     * Private so only bind builds instances; each of the sixteen arguments is stored unchanged in
     * its final field.
     */
    private HeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
            @NonNull ImageView ivSex, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
            @NonNull ConstraintLayout root, @NonNull TextView tvFansNum,
            @NonNull TextView tvFollewNum, @NonNull TextView tvFollewState,
            @NonNull TextView tvGrade, @NonNull TextView tvLetter, @NonNull TextView tvName,
            @NonNull TextView tvRole, @NonNull ExpandTextView tvSign, @NonNull TextView tvUid,
            @NonNull TextView tvUidValue) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivSex = ivSex;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.root = root;
        this.tvFansNum = tvFansNum;
        this.tvFollewNum = tvFollewNum;
        this.tvFollewState = tvFollewState;
        this.tvGrade = tvGrade;
        this.tvLetter = tvLetter;
        this.tvName = tvName;
        this.tvRole = tvRole;
        this.tvSign = tvSign;
        this.tvUid = tvUid;
        this.tvUidValue = tvUidValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root, with layout
        // params from parent when one is given. When attachToParent is true, addView is then
        // called on parent, so parent must not be null.
        View root = inflater.inflate(R.layout.layout_item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Ids are checked in this order and the first absent one is reported. If tv_grade and
        // tv_uid were both missing, the exception would name tv_grade.
        missingId: {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            // No lookup happens here: root is the cast rootView. A rootView that is not a
            // ConstraintLayout therefore fails at this point with ClassCastException, once ll1 and
            // ll2 have been found.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_fans_num;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tv_follew_num;
            TextView tvFollewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFollewNum == null) {
                break missingId;
            }

            id = R.id.tv_follew_state;
            TextView tvFollewState = ViewBindings.findChildViewById(rootView, id);
            if (tvFollewState == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }

            id = R.id.tv_letter;
            TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            ExpandTextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            id = R.id.tv_uid_value;
            TextView tvUidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUidValue == null) {
                break missingId;
            }

            return new HeadItemBinding((ConstraintLayout) rootView, ivHead, ivSex, ll1, ll2, root,
                    tvFansNum, tvFollewNum, tvFollewState, tvGrade, tvLetter, tvName, tvRole, tvSign,
                    tvUid, tvUidValue);
        }
        // Maps the id to its full resource name, so the message shows the id's name rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

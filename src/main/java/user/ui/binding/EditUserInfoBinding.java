/*
 * Holds the views of the ac_edit_userinfo layout: two RelativeLayout areas, two EditText fields,
 * three TextViews and the included toolbar as a ToolBarBinding. Both inflate overloads end in
 * bind. bind finds the eight children under the root in a fixed order and throws with the name of
 * the first absent id, so no looked-up view is left null. Screens take the RelativeLayout root
 * from getRoot and read the public fields directly.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import ui.binding.ToolBarBinding;

/**
 * Description:用户编辑资料
 */
public final class EditUserInfoBinding implements ViewBinding {
    /**
     * Private root, handed out by getRoot already typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout commonArea;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtIntro;

    @NonNull
    public final RelativeLayout introArea;

    /**
     * A nested binding, not a view; bind creates it from the view found at R.id.toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView tvCommonNum;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvIntroNum;

    /**
     * Private so instances come only from bind; each argument is stored as is in its final field.
     */
    private EditUserInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout commonArea, @NonNull EditText edtContent,
            @NonNull EditText edtIntro, @NonNull RelativeLayout introArea,
            @NonNull ToolBarBinding toolbar, @NonNull TextView tvCommonNum,
            @NonNull TextView tvDes, @NonNull TextView tvIntroNum) {
        this.rootView = rootView;
        this.commonArea = commonArea;
        this.edtContent = edtContent;
        this.edtIntro = edtIntro;
        this.introArea = introArea;
        this.toolbar = toolbar;
        this.tvCommonNum = tvCommonNum;
        this.tvDes = tvDes;
        this.tvIntroNum = tvIntroNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false yields the layout's own root along with layout
        // params derived from parent. The manual addView then attaches it, and that call fails on
        // a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.ac_edit_userinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditUserInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.commonArea;
            RelativeLayout commonArea = ViewBindings.findChildViewById(rootView, id);
            if (commonArea == null) {
                break missingId;
            }

            id = R.id.edtContent;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.edtIntro;
            EditText edtIntro = ViewBindings.findChildViewById(rootView, id);
            if (edtIntro == null) {
                break missingId;
            }

            id = R.id.introArea;
            RelativeLayout introArea = ViewBindings.findChildViewById(rootView, id);
            if (introArea == null) {
                break missingId;
            }

            // ToolBarBinding.bind is called once the toolbar view is found but before the three
            // TextViews after it are checked, so it runs even when one of those turns out to be
            // missing.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tvCommonNum;
            TextView tvCommonNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonNum == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvIntroNum;
            TextView tvIntroNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroNum == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a view that is not a
            // RelativeLayout, even though all eight lookups succeeded.
            return new EditUserInfoBinding((RelativeLayout) rootView, commonArea, edtContent,
                    edtIntro, introArea, binding_toolbar, tvCommonNum, tvDes, tvIntroNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

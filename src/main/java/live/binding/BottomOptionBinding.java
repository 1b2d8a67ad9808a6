/*
 * Wraps the bottom options panel layout so callers get typed references to its cancel image and
 * its four text views instead of repeated id lookups. Either inflate overload creates the view
 * tree from module_live_bottom_option and hands its root to bind. bind looks up each required
 * child by id and builds the binding only when all five are found. An instance holds nothing but
 * these views and the root, all fixed at construction.
 */
package live.binding;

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

import com.lz.module_live.R;

public final class BottomOptionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the same root view that bind
     * received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewCancel;

    @NonNull
    public final TextView textViewProjection;

    @NonNull
    public final TextView textViewReport;

    @NonNull
    public final TextView textViewShare;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private so that instances come only from bind, after every lookup succeeded; that is why
     * each field can be marked non-null.
     */
    private BottomOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewCancel, @NonNull TextView textViewProjection, @NonNull TextView textViewReport, @NonNull TextView textViewShare, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewCancel = imageViewCancel;
        this.textViewProjection = textViewProjection;
        this.textViewReport = textViewReport;
        this.textViewShare = textViewShare;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root receives no layout params from a
        // container and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns the layout's own root rather than the
        // parent. The parent, when given, only supplies layout params, and attaching is left to
        // the addView call below.
        View root = inflater.inflate(R.layout.module_live_bottom_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomOptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in field order, and id is set before each one so that after a break it names
        // the view that failed.
        missingId: {
            id = R.id.imageViewCancel;
            ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCancel == null) {
                break missingId;
            }

            id = R.id.textViewProjection;
            TextView textViewProjection = ViewBindings.findChildViewById(rootView, id);
            if (textViewProjection == null) {
                break missingId;
            }

            id = R.id.textViewReport;
            TextView textViewReport = ViewBindings.findChildViewById(rootView, id);
            if (textViewReport == null) {
                break missingId;
            }

            id = R.id.textViewShare;
            TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
            if (textViewShare == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new BottomOptionBinding((ConstraintLayout) rootView, imageViewCancel, textViewProjection, textViewReport, textViewShare, textViewTitle);
        }
        // For example, if textViewReport is absent, the two views already found are dropped and
        // the message reads Missing required view with ID: followed by a name of the form
        // package:id/textViewReport.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

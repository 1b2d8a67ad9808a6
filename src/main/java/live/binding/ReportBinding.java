/*
 * Binds the report screen, whose ConstraintLayout root holds a commit button, two edit fields, an
 * image area with preview, an intro area with a counter text, several titles and an included
 * toolbar. inflate builds module_live_ac_report and hands the root to bind. bind resolves ten
 * plain views by id and wraps the toolbar view in its own ToolBarBinding. If any lookup returns
 * null, bind throws NullPointerException naming that id, and no binding is created.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

import ui.binding.ToolBarBinding;

public final class ReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final EditText edtIntro;

  @NonNull
  public final FrameLayout flImageArea;

  @NonNull
  public final ImageView imageViewPreView;

  @NonNull
  public final RelativeLayout introArea;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUploadTitle;

  /**
   * Holds a nested binding rather than a view; bind creates it from the child view with id
   * toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvIntroNum;

  /**
   * Only bind calls this, after all eleven lookups succeeded and the toolbar binding was built.
   */
  private ReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull TextView contactTitle, @NonNull EditText edtContact, @NonNull EditText edtIntro,
      @NonNull FrameLayout flImageArea, @NonNull ImageView imageViewPreView,
      @NonNull RelativeLayout introArea, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUploadTitle, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvIntroNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.contactTitle = contactTitle;
    this.edtContact = edtContact;
    this.edtIntro = edtIntro;
    this.flImageArea = flImageArea;
    this.imageViewPreView = imageViewPreView;
    this.introArea = introArea;
    this.textViewTitle = textViewTitle;
    this.textViewUploadTitle = textViewUploadTitle;
    this.toolbar = toolbar;
    this.tvIntroNum = tvIntroNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate gets the report root back. The optional addView below
    // does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_live_ac_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup so that a break leaves the failing id for the message.
    // Checks follow field order, with btnCommit first and tvIntroNum last.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.edtContact;
      EditText edtContact = ViewBindings.findChildViewById(rootView, id);
      if (edtContact == null) {
        break missingId;
      }

      id = R.id.edtIntro;
      EditText edtIntro = ViewBindings.findChildViewById(rootView, id);
      if (edtIntro == null) {
        break missingId;
      }

      id = R.id.flImageArea;
      FrameLayout flImageArea = ViewBindings.findChildViewById(rootView, id);
      if (flImageArea == null) {
        break missingId;
      }

      id = R.id.imageViewPreView;
      ImageView imageViewPreView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreView == null) {
        break missingId;
      }

      id = R.id.introArea;
      RelativeLayout introArea = ViewBindings.findChildViewById(rootView, id);
      if (introArea == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUploadTitle;
      TextView textViewUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadTitle == null) {
        break missingId;
      }

      // The included layout is found as a plain View first, because only its presence is checked
      // here; its own children are resolved by ToolBarBinding.bind.
      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tvIntroNum is looked up, so the toolbar binding is created even when the later
      // lookup then fails.
      ToolBarBinding toolbarBinding = ToolBarBinding.bind(toolbar);

      id = R.id.tvIntroNum;
      TextView tvIntroNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroNum == null) {
        break missingId;
      }

      // The nested toolbarBinding, not the raw toolbar view, goes into the toolbar field.
      return new ReportBinding((ConstraintLayout) rootView, btnCommit, contactTitle, edtContact,
          edtIntro, flImageArea, imageViewPreView, introArea, textViewTitle, textViewUploadTitle,
          toolbarBinding, tvIntroNum);
    }
    // For example, with edtIntro absent, the message ends in id/edtIntro and the lookups after it,
    // including the toolbar, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

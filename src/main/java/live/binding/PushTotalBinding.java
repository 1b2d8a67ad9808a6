/*
 * Collects the children of layout module_live_ac_push_total into final typed fields: one button,
 * sixteen text views and a nested toolbar binding. Inflating through either inflate overload or
 * calling bind on an existing root both lead to a single bind routine. That routine searches for
 * each id in turn and aborts with a named error at the first one missing. Once created, the object
 * keeps no other state. Its fields simply point into the view tree found at bind time.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;
import ui.binding.ToolBarBinding;

public final class PushTotalBinding implements ViewBinding {

	/**
	 * Set from the view passed to bind after a cast; getRoot exposes it.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Bound to R.id.btnCommit; many fields here carry names that differ from their ids, so
	 * renaming an id means changing the matching lookup in bind, not the field.
	 */
	@NonNull
	public final Button commitButton;

	@NonNull
	public final TextView coinTitleText;

	@NonNull
	public final TextView fansTitleText;

	@NonNull
	public final TextView heatTitleText;

	@NonNull
	public final TextView coinText;

	@NonNull
	public final TextView durationText;

	@NonNull
	public final TextView fansText;

	@NonNull
	public final TextView heatNoText;

	/**
	 * Unlike most fields here, this one keeps the id's own name, R.id.textViewIssue.
	 */
	@NonNull
	public final TextView textViewIssue;

	@NonNull
	public final TextView senderNoText;

	@NonNull
	public final TextView shareNoText;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView userNoText;

	@NonNull
	public final TextView tipsText;

	@NonNull
	public final TextView senderTitleText;

	@NonNull
	public final TextView shareTitleText;

	@NonNull
	public final TextView userTitleText;

	/**
	 * A ToolBarBinding built from the view with id toolbar, rather than that view itself.
	 */
	@NonNull
	public final ToolBarBinding toolbar;

	/**
	 * Takes its nineteen arguments in the order bind passes them. Several share the type TextView,
	 * so swapping two in either place would compile and silently bind the wrong views.
	 */
	private PushTotalBinding(@NonNull ConstraintLayout rootView, @NonNull Button commitButton,
			@NonNull TextView coinTitleText, @NonNull TextView fansTitleText,
			@NonNull TextView heatTitleText, @NonNull TextView coinText,
			@NonNull TextView durationText, @NonNull TextView fansText,
			@NonNull TextView heatNoText, @NonNull TextView textViewIssue,
			@NonNull TextView senderNoText, @NonNull TextView shareNoText,
			@NonNull TextView titleText, @NonNull TextView userNoText, @NonNull TextView tipsText,
			@NonNull TextView senderTitleText, @NonNull TextView shareTitleText,
			@NonNull TextView userTitleText, @NonNull ToolBarBinding toolbar) {
		this.rootView = rootView;
		this.commitButton = commitButton;
		this.coinTitleText = coinTitleText;
		this.fansTitleText = fansTitleText;
		this.heatTitleText = heatTitleText;
		this.coinText = coinText;
		this.durationText = durationText;
		this.fansText = fansText;
		this.heatNoText = heatNoText;
		this.textViewIssue = textViewIssue;
		this.senderNoText = senderNoText;
		this.shareNoText = shareNoText;
		this.titleText = titleText;
		this.userNoText = userNoText;
		this.tipsText = tipsText;
		this.senderTitleText = senderTitleText;
		this.shareTitleText = shareTitleText;
		this.userTitleText = userTitleText;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Convenience form with no parent and no attachment; the returned root has no layout params
	 * from a container until the caller adds it to one.
	 */
	@NonNull
	public static PushTotalBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PushTotalBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false at the inflater, so parent only supplies layout params, and
		// attachment is decided by the flag below.
		View root = inflater.inflate(R.layout.module_live_ac_push_total, parent, false);
		// With attachToParent true, parent must be non-null or addView fails.
		if (attachToParent) {
			parent.addView(root);
		}
		// Delegates all lookups to bind, so inflate and bind report a missing view in the same
		// way.
		return bind(root);
	}

	@NonNull
	public static PushTotalBinding bind(@NonNull View rootView) {
		int id;
		// Sixteen lookups precede the toolbar. A layout missing both fansTitle and tips reports
		// only fansTitle, because the search stops at the first gap in this order.
		missingId: {
			id = R.id.btnCommit;
			// findChildViewById infers its return type from the variable, so a view with this id
			// that is not a Button triggers ClassCastException instead of the missing-id error.
			Button commitButton = ViewBindings.findChildViewById(rootView, id);
			if (commitButton == null) {
				break missingId;
			}

			id = R.id.coinTitle;
			TextView coinTitleText = ViewBindings.findChildViewById(rootView, id);
			if (coinTitleText == null) {
				break missingId;
			}

			id = R.id.fansTitle;
			TextView fansTitleText = ViewBindings.findChildViewById(rootView, id);
			if (fansTitleText == null) {
				break missingId;
			}

			id = R.id.heatTitle;
			TextView heatTitleText = ViewBindings.findChildViewById(rootView, id);
			if (heatTitleText == null) {
				break missingId;
			}

			id = R.id.textViewCoin;
			TextView coinText = ViewBindings.findChildViewById(rootView, id);
			if (coinText == null) {
				break missingId;
			}

			id = R.id.textViewDuration;
			TextView durationText = ViewBindings.findChildViewById(rootView, id);
			if (durationText == null) {
				break missingId;
			}

			id = R.id.textViewFans;
			TextView fansText = ViewBindings.findChildViewById(rootView, id);
			if (fansText == null) {
				break missingId;
			}

			id = R.id.textViewHeatNo;
			TextView heatNoText = ViewBindings.findChildViewById(rootView, id);
			if (heatNoText == null) {
				break missingId;
			}

			id = R.id.textViewIssue;
			TextView textViewIssue = ViewBindings.findChildViewById(rootView, id);
			if (textViewIssue == null) {
				break missingId;
			}

			id = R.id.textViewSenderNo;
			TextView senderNoText = ViewBindings.findChildViewById(rootView, id);
			if (senderNoText == null) {
				break missingId;
			}

			id = R.id.textViewShareNo;
			TextView shareNoText = ViewBindings.findChildViewById(rootView, id);
			if (shareNoText == null) {
				break missingId;
			}

			id = R.id.textViewTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.textViewUserNo;
			TextView userNoText = ViewBindings.findChildViewById(rootView, id);
			if (userNoText == null) {
				break missingId;
			}

			id = R.id.tips;
			TextView tipsText = ViewBindings.findChildViewById(rootView, id);
			if (tipsText == null) {
				break missingId;
			}

			id = R.id.titleSender;
			TextView senderTitleText = ViewBindings.findChildViewById(rootView, id);
			if (senderTitleText == null) {
				break missingId;
			}

			id = R.id.titleShareNo;
			TextView shareTitleText = ViewBindings.findChildViewById(rootView, id);
			if (shareTitleText == null) {
				break missingId;
			}

			id = R.id.titleUserNo;
			TextView userTitleText = ViewBindings.findChildViewById(rootView, id);
			if (userTitleText == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			// The toolbar child must itself contain whatever views ToolBarBinding.bind requires;
			// any failure there surfaces from this call.
			ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

			// The cast to ConstraintLayout happens only once every lookup has succeeded; a root of
			// another type fails here with ClassCastException.
			return new PushTotalBinding((ConstraintLayout) rootView, commitButton, coinTitleText,
					fansTitleText, heatTitleText, coinText, durationText, fansText, heatNoText,
					textViewIssue, senderNoText, shareNoText, titleText, userNoText, tipsText,
					senderTitleText, shareTitleText, userTitleText, binding_toolbar);
		}
		// Only reachable by a break, so id holds a real resource id and getResourceName can
		// resolve its name.
		String missingId = rootView.getResources().getResourceName(id);
		// The message joins a fixed prefix with that resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

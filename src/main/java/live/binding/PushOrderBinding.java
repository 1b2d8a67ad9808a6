/*
 * Holds typed, final references to the children of layout module_live_ac_push_order_ so callers
 * can reach them without repeated lookups. Callers either inflate the layout through an inflate
 * overload or pass an already inflated root to bind. Both paths end in bind, which searches for
 * every required child by id. If one is absent, bind stops and throws. Otherwise it builds the
 * instance through the private constructor, so the object reflects the view tree as it stood when
 * bind ran.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;
import ui.binding.ToolBarBinding;

public final class PushOrderBinding implements ViewBinding {

	/**
	 * The same object passed to bind, cast to ConstraintLayout; getRoot hands it back.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Button buyButton;

	@NonNull
	public final View divider;

	@NonNull
	public final View titleDivider;

	/**
	 * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
	 * buyGroup and paidGroup each switch a set of views at once.
	 */
	@NonNull
	public final Group buyGroup;

	@NonNull
	public final Group paidGroup;

	@NonNull
	public final ImageFilterView imageViewAvatar;

	@NonNull
	public final ImageView stageImage;

	@NonNull
	public final TextView amountText;

	@NonNull
	public final TextView amountPaidText;

	@NonNull
	public final TextView balanceText;

	@NonNull
	public final TextView contentText;

	@NonNull
	public final TextView contentTitleText;

	@NonNull
	public final TextView nickText;

	@NonNull
	public final TextView payTitleText;

	@NonNull
	public final TextView stampText;

	@NonNull
	public final TextView titleText;

	/**
	 * Holds the result of ToolBarBinding.bind on the toolbar child, not the child view itself.
	 */
	@NonNull
	public final ToolBarBinding toolbar;

	/**
	 * Private, so bind is the only way to get an instance, and bind calls it only after every
	 * lookup has returned non-null.
	 */
	private PushOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyButton,
			@NonNull View divider, @NonNull View titleDivider, @NonNull Group buyGroup,
			@NonNull Group paidGroup, @NonNull ImageFilterView imageViewAvatar,
			@NonNull ImageView stageImage, @NonNull TextView amountText,
			@NonNull TextView amountPaidText, @NonNull TextView balanceText,
			@NonNull TextView contentText, @NonNull TextView contentTitleText,
			@NonNull TextView nickText, @NonNull TextView payTitleText, @NonNull TextView stampText,
			@NonNull TextView titleText, @NonNull ToolBarBinding toolbar) {
		this.rootView = rootView;
		this.buyButton = buyButton;
		this.divider = divider;
		this.titleDivider = titleDivider;
		this.buyGroup = buyGroup;
		this.paidGroup = paidGroup;
		this.imageViewAvatar = imageViewAvatar;
		this.stageImage = stageImage;
		this.amountText = amountText;
		this.amountPaidText = amountPaidText;
		this.balanceText = balanceText;
		this.contentText = contentText;
		this.contentTitleText = contentTitleText;
		this.nickText = nickText;
		this.payTitleText = payTitleText;
		this.stampText = stampText;
		this.titleText = titleText;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * With no parent, the inflater ignores the root's XML layout params and attaches nothing, so
	 * the caller must add getRoot() to a hierarchy itself.
	 */
	@NonNull
	public static PushOrderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PushOrderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build layout params suited to
		// parent while leaving attachment to the next step; parent may be null here.
		View root = inflater.inflate(R.layout.module_live_ac_push_order_, parent, false);
		// attachToParent true needs a non-null parent, since addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		// Both inflate overloads end here, so a layout that lacks a required id fails as soon as
		// it is inflated.
		return bind(root);
	}

	/**
	 * Also works on a root inflated elsewhere, such as by a fragment or adapter. Children are
	 * searched below rootView in a fixed order, and the first absent one ends the search.
	 */
	@NonNull
	public static PushOrderBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores its id in id before searching, so a break leaves id naming the view
		// that was not found. For example, if btnBuy is present but divider1 is absent, the break
		// at the divider check leaves id equal to R.id.divider1, and the message names that
		// resource.
		missingId: {
			id = R.id.btnBuy;
			Button buyButton = ViewBindings.findChildViewById(rootView, id);
			if (buyButton == null) {
				break missingId;
			}

			id = R.id.divider1;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.dividerTitle;
			View titleDivider = ViewBindings.findChildViewById(rootView, id);
			if (titleDivider == null) {
				break missingId;
			}

			id = R.id.groupBuy;
			Group buyGroup = ViewBindings.findChildViewById(rootView, id);
			if (buyGroup == null) {
				break missingId;
			}

			id = R.id.groupPaid;
			Group paidGroup = ViewBindings.findChildViewById(rootView, id);
			if (paidGroup == null) {
				break missingId;
			}

			id = R.id.imageViewAvatar;
			ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
			if (imageViewAvatar == null) {
				break missingId;
			}

			id = R.id.imageViewStage;
			ImageView stageImage = ViewBindings.findChildViewById(rootView, id);
			if (stageImage == null) {
				break missingId;
			}

			id = R.id.textViewAmount;
			TextView amountText = ViewBindings.findChildViewById(rootView, id);
			if (amountText == null) {
				break missingId;
			}

			id = R.id.textViewAmountPaid;
			TextView amountPaidText = ViewBindings.findChildViewById(rootView, id);
			if (amountPaidText == null) {
				break missingId;
			}

			id = R.id.textViewBalance;
			TextView balanceText = ViewBindings.findChildViewById(rootView, id);
			if (balanceText == null) {
				break missingId;
			}

			id = R.id.textViewContent;
			TextView contentText = ViewBindings.findChildViewById(rootView, id);
			if (contentText == null) {
				break missingId;
			}

			id = R.id.textViewContentTitle;
			TextView contentTitleText = ViewBindings.findChildViewById(rootView, id);
			if (contentTitleText == null) {
				break missingId;
			}

			id = R.id.textViewNick;
			TextView nickText = ViewBindings.findChildViewById(rootView, id);
			if (nickText == null) {
				break missingId;
			}

			id = R.id.textViewPayTitle;
			TextView payTitleText = ViewBindings.findChildViewById(rootView, id);
			if (payTitleText == null) {
				break missingId;
			}

			id = R.id.textViewStamp;
			TextView stampText = ViewBindings.findChildViewById(rootView, id);
			if (stampText == null) {
				break missingId;
			}

			id = R.id.textViewTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			// The toolbar is found as a plain View and passed to ToolBarBinding.bind, whose result
			// fills the toolbar field.
			ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

			// Assumes rootView is a ConstraintLayout; any other root type raises
			// ClassCastException here, after every child has been found.
			return new PushOrderBinding((ConstraintLayout) rootView, buyButton, divider,
					titleDivider, buyGroup, paidGroup, imageViewAvatar, stageImage, amountText,
					amountPaidText, balanceText, contentText, contentTitleText, nickText,
					payTitleText, stampText, titleText, binding_toolbar);
		}
		// Reached only through a break. getResourceName turns the stored id into its full resource
		// name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// NullPointerException is unchecked, so callers of inflate or bind are not forced to catch
		// it.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

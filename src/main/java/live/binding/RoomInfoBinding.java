/*
 * Binds layout module_live_fg_room_info to thirteen typed view fields plus its ConstraintLayout
 * root. These include a RecyclerView, a nested ConstraintLayout, a FrameLayout and a
 * VerticalMarqueeView. Callers obtain an instance from an inflate overload or from bind on a root
 * they already have. bind looks each child up in a fixed order and throws on the first absent id.
 * No nested binding is built here, so each field is the found view itself.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;
import com.lz.module_live.view.VerticalMarqueeView;

public final class RoomInfoBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout avatarBgLayout;

	/**
	 * A ConstraintLayout inside the root, found by id like the other children; bind does not look
	 * inside it separately.
	 */
	@NonNull
	public final ConstraintLayout hostArea;

	@NonNull
	public final ImageFilterView imageViewAvatar;

	@NonNull
	public final ImageView imageViewExit;

	@NonNull
	public final ImageView imageViewRedPacket;

	/**
	 * bind only finds this list. It sets no adapter or layout manager, so the caller must supply
	 * both before items appear.
	 */
	@NonNull
	public final RecyclerView onlineUserList;

	@NonNull
	public final TextView heatValueText;

	@NonNull
	public final TextView catNameText;

	@NonNull
	public final TextView textViewFollowStatus;

	@NonNull
	public final TextView textViewOnlineUser;

	/**
	 * Bound to R.id.textViewRank; the view under that id must be a VerticalMarqueeView, or the
	 * assignment in bind throws ClassCastException.
	 */
	@NonNull
	public final VerticalMarqueeView rankMarqueeView;

	@NonNull
	public final TextView redCountDownText;

	@NonNull
	public final TextView hostNameText;

	/**
	 * Called only from bind, after all thirteen lookups have returned non-null views.
	 */
	private RoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout avatarBgLayout,
			@NonNull ConstraintLayout hostArea, @NonNull ImageFilterView imageViewAvatar,
			@NonNull ImageView imageViewExit, @NonNull ImageView imageViewRedPacket,
			@NonNull RecyclerView onlineUserList, @NonNull TextView heatValueText,
			@NonNull TextView catNameText, @NonNull TextView textViewFollowStatus,
			@NonNull TextView textViewOnlineUser, @NonNull VerticalMarqueeView rankMarqueeView,
			@NonNull TextView redCountDownText, @NonNull TextView hostNameText) {
		this.rootView = rootView;
		this.avatarBgLayout = avatarBgLayout;
		this.hostArea = hostArea;
		this.imageViewAvatar = imageViewAvatar;
		this.imageViewExit = imageViewExit;
		this.imageViewRedPacket = imageViewRedPacket;
		this.onlineUserList = onlineUserList;
		this.heatValueText = heatValueText;
		this.catNameText = catNameText;
		this.textViewFollowStatus = textViewFollowStatus;
		this.textViewOnlineUser = textViewOnlineUser;
		this.rankMarqueeView = rankMarqueeView;
		this.redCountDownText = redCountDownText;
		this.hostNameText = hostNameText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * No parent is given, so the root's XML layout params are dropped, and the caller attaches
	 * getRoot() itself.
	 */
	@NonNull
	public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent but never attached by the inflater; the flag below decides
		// attachment.
		View root = inflater.inflate(R.layout.module_live_fg_room_info, parent, false);
		// parent must be non-null when attachToParent is true, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RoomInfoBinding bind(@NonNull View rootView) {
		int id;
		// Every lookup first sets id, so a break carries the missing view's id out of the block.
		// For example, if only tvHostName is absent, the twelve earlier lookups succeed and the
		// thirteenth breaks with id equal to R.id.tvHostName.
		missingId: {
			id = R.id.flAvatarBg;
			FrameLayout avatarBgLayout = ViewBindings.findChildViewById(rootView, id);
			if (avatarBgLayout == null) {
				break missingId;
			}

			id = R.id.hostArea;
			ConstraintLayout hostArea = ViewBindings.findChildViewById(rootView, id);
			if (hostArea == null) {
				break missingId;
			}

			id = R.id.imageViewAvatar;
			ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
			if (imageViewAvatar == null) {
				break missingId;
			}

			id = R.id.imageViewExit;
			ImageView imageViewExit = ViewBindings.findChildViewById(rootView, id);
			if (imageViewExit == null) {
				break missingId;
			}

			id = R.id.imageViewRedPacket;
			ImageView imageViewRedPacket = ViewBindings.findChildViewById(rootView, id);
			if (imageViewRedPacket == null) {
				break missingId;
			}

			id = R.id.recyclerViewOnlineUser;
			RecyclerView onlineUserList = ViewBindings.findChildViewById(rootView, id);
			if (onlineUserList == null) {
				break missingId;
			}

			id = R.id.textHeatValue;
			TextView heatValueText = ViewBindings.findChildViewById(rootView, id);
			if (heatValueText == null) {
				break missingId;
			}

			id = R.id.textViewCatName;
			TextView catNameText = ViewBindings.findChildViewById(rootView, id);
			if (catNameText == null) {
				break missingId;
			}

			id = R.id.textViewFollowStatus;
			TextView textViewFollowStatus = ViewBindings.findChildViewById(rootView, id);
			if (textViewFollowStatus == null) {
				break missingId;
			}

			id = R.id.textViewOnlineUser;
			TextView textViewOnlineUser = ViewBindings.findChildViewById(rootView, id);
			if (textViewOnlineUser == null) {
				break missingId;
			}

			id = R.id.textViewRank;
			VerticalMarqueeView rankMarqueeView = ViewBindings.findChildViewById(rootView, id);
			if (rankMarqueeView == null) {
				break missingId;
			}

			id = R.id.textViewRedCountDown;
			TextView redCountDownText = ViewBindings.findChildViewById(rootView, id);
			if (redCountDownText == null) {
				break missingId;
			}

			id = R.id.tvHostName;
			TextView hostNameText = ViewBindings.findChildViewById(rootView, id);
			if (hostNameText == null) {
				break missingId;
			}

			// Casting rootView assumes the layout's top element is a ConstraintLayout; any other
			// type fails here.
			return new RoomInfoBinding((ConstraintLayout) rootView, avatarBgLayout, hostArea,
					imageViewAvatar, imageViewExit, imageViewRedPacket, onlineUserList, heatValueText,
					catNameText, textViewFollowStatus, textViewOnlineUser, rankMarqueeView,
					redCountDownText, hostNameText);
		}
		// Runs only after a break. It converts the stored id to its resource name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

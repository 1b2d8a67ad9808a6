/*
 * Binds R.layout.fg_wallet_detail_pager: a pull-down image, a date-selection area with its text, a
 * SmartRefreshLayout and a RecyclerView, all under a ConstraintLayout root. bind resolves the five
 * children by id in a fixed order and builds an immutable holder. inflate creates the layout and
 * hands its root to bind, so both paths give the same fully filled fields.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for R.layout.fg_wallet_detail_pager.
 */
public final class WalletDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pullDownImage;

  @NonNull
  public final RecyclerView detailList;

  /**
   * The refresh layout is a child found by id like the others; it is not the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelectDateArea;

  @NonNull
  public final TextView dateText;

  private WalletDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pullDownImage,
      @NonNull RecyclerView detailList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSelectDateArea, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.pullDownImage = pullDownImage;
    this.detailList = detailList;
    this.refreshLayout = refreshLayout;
    this.rlSelectDateArea = rlSelectDateArea;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block, so after a break it still holds the id that was being looked up.
    int id;
    // Lookups run image, list, refresh layout, date area, then date text. If the list and the date
    // text are both missing, only the list is named.
    missingId: {
      id = R.id.imageViewPullDownDate;
      ImageView pullDownImage = ViewBindings.findChildViewById(rootView, id);
      if (pullDownImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetail;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlSelectDateArea;
      RelativeLayout rlSelectDateArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDateArea == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WalletDetailBinding((ConstraintLayout) rootView, pullDownImage, detailList,
          refreshLayout, rlSelectDateArea, dateText);
    }
    // getResourceName maps the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and bound. Attaching
    // needs a non-null parent and happens only when asked.
    View root = inflater.inflate(R.layout.fg_wallet_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

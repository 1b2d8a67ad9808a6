package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selterel.module_user.R;

/**
 * View binding for R.layout.ac_user_main.
 */
public final class UserMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadingArea;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvFollowerNo;

  @NonNull
  public final TextView tvFansNo;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final UserMainDetailBinding detailArea;

  @NonNull
  public final TextView tvEditUser;

  private UserMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingArea, @NonNull TextView tvNick, @NonNull ImageView imageViewAvatar, @NonNull ImageView ivHeaderBg, @NonNull ImageView ivGrade, @NonNull ImageView ivSex, @NonNull TextView tvFollowerNo, @NonNull TextView tvFansNo, @NonNull TextView tvLoginTip, @NonNull UserMainDetailBinding detailArea, @NonNull TextView tvEditUser) {
    this.rootView = rootView;
    this.loadingArea = loadingArea;
    this.tvNick = tvNick;
    this.imageViewAvatar = imageViewAvatar;
    this.ivHeaderBg = ivHeaderBg;
    this.ivGrade = ivGrade;
    this.ivSex = ivSex;
    this.tvFollowerNo = tvFollowerNo;
    this.tvFansNo = tvFansNo;
    this.tvLoginTip = tvLoginTip;
    this.detailArea = detailArea;
    this.tvEditUser = tvEditUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingArea;
      FrameLayout loadingArea = ViewBindings.findChildViewById(rootView, id);
      if (loadingArea == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivGrade;
      ImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvFollowerNo;
      TextView tvFollowerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerNo == null) {
        break missingId;
      }

      id = R.id.tvFansNo;
      TextView tvFansNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNo == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.detailArea;
      View detailArea = ViewBindings.findChildViewById(rootView, id);
      if (detailArea == null) {
        break missingId;
      }
      UserMainDetailBinding binding_detailArea = UserMainDetailBinding.bind(detailArea);

      id = R.id.tvEditUser;
      TextView tvEditUser = ViewBindings.findChildViewById(rootView, id);
      if (tvEditUser == null) {
        break missingId;
      }

      return new UserMainBinding((LinearLayout) rootView, loadingArea, tvNick, imageViewAvatar, ivHeaderBg, ivGrade, ivSex, tvFollowerNo, tvFansNo, tvLoginTip, binding_detailArea, tvEditUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_user_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

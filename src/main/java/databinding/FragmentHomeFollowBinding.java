package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_home.R;

/** Typed handles to module_home_fg_follow.xml. */
public final class FragmentHomeFollowBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.kk.taurus.playerbase.widget.BaseVideoView videoView;

  @NonNull
  public final android.widget.LinearLayout enterLiveContainer;

  @NonNull
  public final android.widget.TextView enterLive;

  private FragmentHomeFollowBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.kk.taurus.playerbase.widget.BaseVideoView videoView, @NonNull android.widget.LinearLayout enterLiveContainer, @NonNull android.widget.TextView enterLive) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
    this.enterLiveContainer = enterLiveContainer;
    this.enterLive = enterLive;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_home_fg_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the root is a frame around it, so a loading state that wraps it leaves the root in its pager
      id = R.id.swipeRefreshLayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.videoView;
      com.kk.taurus.playerbase.widget.BaseVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.enterLiveContainer;
      android.widget.LinearLayout enterLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterLiveContainer == null) {
        break missingId;
      }
      id = R.id.enterLive;
      android.widget.TextView enterLive = ViewBindings.findChildViewById(rootView, id);
      if (enterLive == null) {
        break missingId;
      }
      return new FragmentHomeFollowBinding((android.widget.FrameLayout) rootView, swipeRefreshLayout, recyclerView, videoView, enterLiveContainer, enterLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import tv.hls.omegatv.box.R;

/** Binding of the player surface of VideoView (R.layout.video_view). */
public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  @NonNull
  public final StyledPlayerView playerView;

  private VideoViewBinding(@NonNull StyledPlayerView rootView, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    StyledPlayerView playerView = (StyledPlayerView) rootView;
    return new VideoViewBinding(playerView, playerView);
  }
}

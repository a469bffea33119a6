/*
 * Binds one programme row: live, playing, replay and arrow icons, three background views and name
 * and start-time texts inside a FrameLayout root. inflate builds R.layout.item_program, optionally
 * attaches it and calls bind. bind looks up all nine children in a fixed order and constructs the
 * holder, or throws naming the first missing id. The private constructor keeps bind as the only
 * way in, so each field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemProgramBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final View bgExpanded;

  @NonNull
  public final View bgFocused;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Stores the nine views and the root exactly as bind found them, with no checks of its own.
   */
  private ItemProgramBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLive,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivReplay, @NonNull ImageView ivRightArrow,
      @NonNull View bgExpanded, @NonNull View bgFocused, @NonNull View bgSelected,
      @NonNull TextView tvName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivLive = ivLive;
    this.ivPlaying = ivPlaying;
    this.ivReplay = ivReplay;
    this.ivRightArrow = ivRightArrow;
    this.bgExpanded = bgExpanded;
    this.bgFocused = bgFocused;
    this.bgSelected = bgSelected;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Same object as getRoot.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation. The view is added afterwards only
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      // The icons are checked first; a missing iv_live is reported even if later views are missing
      // too.
      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The three background views are bound as plain View, so any view class under these ids is
      // accepted.
      id = R.id.program_item_bg_expanded;
      View bgExpanded = ViewBindings.findChildViewById(rootView, id);
      if (bgExpanded == null) {
        break missingId;
      }

      id = R.id.program_item_bg_focused;
      View bgFocused = ViewBindings.findChildViewById(rootView, id);
      if (bgFocused == null) {
        break missingId;
      }

      id = R.id.program_item_bg_selected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.tv_name_program;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_time_program;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ItemProgramBinding((FrameLayout) rootView, ivLive, ivPlaying, ivReplay,
          ivRightArrow, bgExpanded, bgFocused, bgSelected, tvName, tvStartTime);
    }
    // The numeric id is turned into its resource name for the message; an id without an entry
    // makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

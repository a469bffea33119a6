/*
 * Keeps direct references to every view of one channel row, so callers do not repeat id lookups.
 * inflate builds the row from R.layout.item_channel, optionally adds it to a parent, and passes
 * the root to bind. bind looks up fifteen child views in a fixed order and either builds the
 * holder or throws on the first one that is absent. The constructor is private, so bind is the
 * only way to get an instance, and each public field is final and non-null once one exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemChannelBinding {
  /**
   * Top-level view of the row, typed ConstraintLayout because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final View channelBgExpanded;

  @NonNull
  public final View channelBgFocused;

  @NonNull
  public final View channelBgSelected;

  @NonNull
  public final AppCompatImageView ivBlockedChannelFg;

  @NonNull
  public final AppCompatImageView ivCatchUp;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvCurrentProgram;

  @NonNull
  public final LinearLayout overlayBlackout;

  /**
   * Only stores the views bind has already found and does no checking itself, so the non-null
   * promise on each field rests on bind's checks.
   */
  private ItemChannelBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier3,
      @NonNull View channelBgExpanded, @NonNull View channelBgFocused, @NonNull View channelBgSelected,
      @NonNull AppCompatImageView ivBlockedChannelFg, @NonNull AppCompatImageView ivCatchUp,
      @NonNull ImageView ivChannelLogo, @NonNull AppCompatImageView ivFavorite,
      @NonNull ImageView ivPaid, @NonNull ImageView ivRightArrow, @NonNull ProgressBar progress,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelNumber,
      @NonNull TextView tvCurrentProgram, @NonNull LinearLayout overlayBlackout) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.channelBgExpanded = channelBgExpanded;
    this.channelBgFocused = channelBgFocused;
    this.channelBgSelected = channelBgSelected;
    this.ivBlockedChannelFg = ivBlockedChannelFg;
    this.ivCatchUp = ivCatchUp;
    this.ivChannelLogo = ivChannelLogo;
    this.ivFavorite = ivFavorite;
    this.ivPaid = ivPaid;
    this.ivRightArrow = ivRightArrow;
    this.progress = progress;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.tvCurrentProgram = tvCurrentProgram;
    this.overlayBlackout = overlayBlackout;
  }

  /**
   * Returns the same object as getRoot; the two accessors are interchangeable.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params and the view
   * is not attached yet. When attachToParent is true, the root is then added by hand, which
   * requires a non-null parent, otherwise addView is called on null and throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children of the freshly inflated root, so a layout missing a required view
    // fails right here at inflation time.
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labeled block to the shared error path below, skipping
   * the return. No later id is tried after the first miss.
   */
  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // id always holds the most recent id tried, so after a break it names the first missing view.
    // For example, if barrier3 is found but channel_bg_expanded is not, id still equals
    // R.id.channel_bg_expanded when the break runs, and that is the name reported.
    int id;
    missingId: {
      id = R.id.barrier3;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Its
      // generic result is cast to the declared type at this assignment, so a view of another class
      // under this id throws ClassCastException rather than yielding null.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.channel_bg_expanded;
      View channelBgExpanded = ViewBindings.findChildViewById(rootView, id);
      if (channelBgExpanded == null) {
        break missingId;
      }

      id = R.id.channel_bg_focused;
      View channelBgFocused = ViewBindings.findChildViewById(rootView, id);
      if (channelBgFocused == null) {
        break missingId;
      }

      id = R.id.channel_bg_selected;
      View channelBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (channelBgSelected == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_blocked_channel_fg;
      AppCompatImageView ivBlockedChannelFg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockedChannelFg == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_catch_up;
      AppCompatImageView ivCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchUp == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_paid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.item_channel_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.item_channel_tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.item_channel_tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.item_channel_tv_current_program;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) {
        break missingId;
      }

      id = R.id.overlay_blackout;
      LinearLayout overlayBlackout = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlackout == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a missing child is reported
      // before a root of the wrong type is detected.
      return new ItemChannelBinding((ConstraintLayout) rootView, barrier3, channelBgExpanded,
          channelBgFocused, channelBgSelected, ivBlockedChannelFg, ivCatchUp, ivChannelLogo,
          ivFavorite, ivPaid, ivRightArrow, progress, tvChannelName, tvChannelNumber,
          tvCurrentProgram, overlayBlackout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view readably. It throws Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

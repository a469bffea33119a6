/*
 * Keeps direct references to the eleven views of a channel row in the selector layout. inflate
 * builds R.layout.item_channel_of_selector, optionally adds it to a parent and hands the root to
 * bind. bind looks each child up in a fixed order, builds the holder through the private
 * constructor, or throws on the first missing id. Several ids are shared with ItemChannelBinding,
 * but this layout binds no expanded background, progress bar or current-program text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemChannelOfSelectorBinding {
  /**
   * Typed ConstraintLayout because bind casts the passed root to that class after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final View channelBgFocused;

  @NonNull
  public final View channelBgSelected;

  @NonNull
  public final AppCompatImageView ivBlockedChannelFg;

  @NonNull
  public final ImageView ivCatchUp;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final LinearLayout overlayBlackout;

  /**
   * Stores the views bind found without further checks; non-null fields depend entirely on bind
   * having run first.
   */
  private ItemChannelOfSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull View channelBgFocused, @NonNull View channelBgSelected,
      @NonNull AppCompatImageView ivBlockedChannelFg, @NonNull ImageView ivCatchUp,
      @NonNull ImageView ivChannelLogo, @NonNull ImageView ivFavorite, @NonNull ImageView ivPaid,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelNumber,
      @NonNull LinearLayout overlayBlackout) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.channelBgFocused = channelBgFocused;
    this.channelBgSelected = channelBgSelected;
    this.ivBlockedChannelFg = ivBlockedChannelFg;
    this.ivCatchUp = ivCatchUp;
    this.ivChannelLogo = ivChannelLogo;
    this.ivFavorite = ivFavorite;
    this.ivPaid = ivPaid;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.overlayBlackout = overlayBlackout;
  }

  /**
   * Same instance as getRoot.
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
   * attachToRoot is false during inflation, so a given parent only provides layout params.
   * Attaching happens below only when asked, and then parent must not be null or addView throws.
   */
  @NonNull
  public static ItemChannelOfSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_of_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelOfSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding the id just tried, so the
    // exception names the first missing view and later ids are never checked.
    missingId: {
      id = R.id.barrier3;
      // Searches only the children of rootView. The result is cast to Barrier at this assignment,
      // so a view of another type under the id fails with ClassCastException instead of null.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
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
      // Bound as a plain ImageView here, so any ImageView subclass under this id is accepted.
      ImageView ivCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchUp == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.item_channel_iv_paid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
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

      id = R.id.overlay_blackout;
      LinearLayout overlayBlackout = ViewBindings.findChildViewById(rootView, id);
      if (overlayBlackout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, only after
      // every child lookup has passed.
      return new ItemChannelOfSelectorBinding((ConstraintLayout) rootView, barrier3,
          channelBgFocused, channelBgSelected, ivBlockedChannelFg, ivCatchUp, ivChannelLogo,
          ivFavorite, ivPaid, tvChannelName, tvChannelNumber, overlayBlackout);
    }
    // The resource name of the failing id is used for the message; an id with no resource entry
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

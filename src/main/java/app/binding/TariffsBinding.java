/*
 * Binds a tariffs screen from a root kept as plain View, so any root type works. Eight of the ten
 * child references may come back null from their lookups and are stored as they are, so callers
 * must check them before use. A failed required lookup ends in a NullPointerException carrying the
 * full resource name of its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class TariffsBinding {
  /**
   * Kept as View with no cast, so bind can never fail on the root's type.
   */
  @NonNull
  private final View root;

  /**
   * This field and the other fields filled without a check in bind may hold null when their id is
   * absent from the layout.
   */
  @NonNull
  public final FrameLayout tariffCategoryContainer;

  @NonNull
  public final RecyclerView categoryTagsList;

  @NonNull
  public final RecyclerView tariffsList;

  @NonNull
  public final DpadRecyclerView tariffsChannelsList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView topBarLabel;

  @NonNull
  public final LinearLayout tariffInfoBlock;

  @NonNull
  public final ProgressBar tariffInfoProgress;

  @NonNull
  public final ProgressBar tariffsProgress;

  @NonNull
  public final LinearLayout tariffsTopBar;

  private TariffsBinding(@NonNull View root, @NonNull FrameLayout tariffCategoryContainer,
      @NonNull RecyclerView categoryTagsList, @NonNull RecyclerView tariffsList,
      @NonNull DpadRecyclerView tariffsChannelsList, @NonNull ImageView backButton,
      @NonNull TextView topBarLabel, @NonNull LinearLayout tariffInfoBlock,
      @NonNull ProgressBar tariffInfoProgress, @NonNull ProgressBar tariffsProgress,
      @NonNull LinearLayout tariffsTopBar) {
    this.root = root;
    this.tariffCategoryContainer = tariffCategoryContainer;
    this.categoryTagsList = categoryTagsList;
    this.tariffsList = tariffsList;
    this.tariffsChannelsList = tariffsChannelsList;
    this.backButton = backButton;
    this.topBarLabel = topBarLabel;
    this.tariffInfoBlock = tariffInfoBlock;
    this.tariffInfoProgress = tariffInfoProgress;
    this.tariffsProgress = tariffsProgress;
    this.tariffsTopBar = tariffsTopBar;
  }

  // Only the tariffs list and its progress bar are required.
  @NonNull
  public static TariffsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These two lookups come before any id assignment and have no check, so a null result is
      // simply passed on to the constructor.
      FrameLayout tariffCategoryContainer = ViewBindings.findChildViewById(rootView, R.id.container_tariff_info);
      RecyclerView categoryTagsList = ViewBindings.findChildViewById(rootView, R.id.rw_category_tags);

      // id is first assigned here, before the first possible break, so the error path always
      // reports a resource id that was actually tried.
      id = R.id.rw_tariffs;
      RecyclerView tariffsList = ViewBindings.findChildViewById(rootView, R.id.rw_tariffs);
      if (tariffsList == null) {
        break missingId;
      }

      // Five more unchecked lookups follow; their results reach the constructor whatever they are.
      DpadRecyclerView tariffsChannelsList = ViewBindings.findChildViewById(rootView, R.id.rw_tariffs_channels);
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.settings_back);
      TextView topBarLabel = ViewBindings.findChildViewById(rootView, R.id.settings_topbar_label);
      LinearLayout tariffInfoBlock = ViewBindings.findChildViewById(rootView, R.id.tariff_info);
      ProgressBar tariffInfoProgress = ViewBindings.findChildViewById(rootView, R.id.tariff_info_progress);

      id = R.id.tariffs_progress;
      ProgressBar tariffsProgress = ViewBindings.findChildViewById(rootView, R.id.tariffs_progress);
      if (tariffsProgress == null) {
        break missingId;
      }

      // Looked up after the last required check, so a missing top bar still yields a binding with
      // tariffsTopBar set to null.
      LinearLayout tariffsTopBar = ViewBindings.findChildViewById(rootView, R.id.tariffs_top_bar);

      return new TariffsBinding(rootView, tariffCategoryContainer, categoryTagsList, tariffsList, tariffsChannelsList, backButton, topBarLabel, tariffInfoBlock, tariffInfoProgress, tariffsProgress, tariffsTopBar);
    }
    // Reached only when the tariffs list or the tariffs progress bar is missing. With the list
    // found and the progress bar absent, for example, id is tariffs_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the day header of a programme list: a date text and a day-of-week text under a
 * LinearLayout root. inflate builds R.layout.item_header_day_program, optionally attaches it and
 * calls bind. bind looks both views up in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemHeaderDayProgramBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayOfWeek;

  private ItemHeaderDayProgramBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached during inflation; it is added by hand only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ItemHeaderDayProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_day_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderDayProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both texts are missing the message names tv_date.
      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Reached only after tv_date was found; a miss here reports tv_day_of_week.
      id = R.id.tv_day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemHeaderDayProgramBinding((LinearLayout) rootView, date, dayOfWeek);
    }
    // id holds whichever of the two lookups failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

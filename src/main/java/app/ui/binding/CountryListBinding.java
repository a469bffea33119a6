/*
 * Looks up the child views of an inflated country-list layout by resource ID and keeps them in
 * public final fields, so callers reach each view without repeated lookups. The only entry point,
 * bind, walks the IDs in a fixed order. Some views are optional and stored as null when absent;
 * the rest are required. The first required view that is missing aborts binding with a
 * NullPointerException naming its resource. Instances never change after the private constructor
 * fills them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;

public final class CountryListBinding {
  public final RecyclerView countryList;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * These are looked up without a null check, so each may be null when the layout lacks its ID:
   * closeIcon, searchIcon, separatorBarrier, startGuide, endGuide, both section dividers,
   * clearIcon, titleText and subtitleText; guard them before use.
   */
  public final AppCompatImageView closeIcon;

  public final AppCompatImageView searchIcon;

  public final Barrier separatorBarrier;

  public final AppCompatImageView clearIcon;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView footerText;

  public final Guideline startGuide;

  public final TextView itemSubtitle;

  public final View sectionDividerA;

  public final View sectionDividerB;

  public final TextView titleText;

  public final TextView itemTitle;

  /**
   * Bound from the AuthResourceIds.optionsLayout ID. itemTitle, itemSubtitle and detailText
   * likewise come from primaryOptionText, secondaryOptionText and tertiaryOptionText.
   */
  public final LinearLayout headerLayout;

  public final Guideline endGuide;

  public final TextView valueText;

  /**
   * The view passed to bind, stored as a plain View without a cast, so the root may be any view
   * type.
   */
  private final View rootView;

  /**
   * Only bind calls this constructor; it stores each reference as given, including nulls for
   * optional views.
   */
  private CountryListBinding(View rootView, AppCompatImageView closeIcon,
      AppCompatImageView searchIcon, Barrier separatorBarrier, View topDivider,
      View bottomDivider, Guideline startGuide, Guideline endGuide,
      View sectionDividerA, View sectionDividerB,
      RecyclerView countryList, AppCompatImageView clearIcon,
      TextView titleText, TextView subtitleText,
      LinearLayout headerLayout, TextView itemTitle,
      TextView itemSubtitle, TextView detailText, TextView valueText,
      TextView footerText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.separatorBarrier = separatorBarrier;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.sectionDividerA = sectionDividerA;
    this.sectionDividerB = sectionDividerB;
    this.countryList = countryList;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
  }


  /**
   * Searches the children of view for each ID. A cast throws ClassCastException if a view with a
   * matching ID has another type. Nested null checks guard only the required views, so on success
   * every required field is non-null and optional ones may be null.
   */
  public static CountryListBinding bind(View view) {
    // id always holds the most recently looked-up ID, and each required check follows its own
    // lookup, so when a check fails id is the missing view's ID.
    int id;
    id = AuthResourceIds.closeIcon;
    AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    id = AuthResourceIds.searchIcon;
    AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    id = AuthResourceIds.separatorBarrier;
    Barrier separatorBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
    id = AuthResourceIds.topDivider;
    View topDivider = ViewBindings.findChildViewById(view, id);
    // Example: topDivider is found but bottomDivider is not. id was last set to bottomDivider's
    // ID, control falls out of every nested block, and the exception names that resource.
    if (topDivider != null) {
      id = AuthResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(view, id);
      if (bottomDivider != null) {
        id = AuthResourceIds.startGuide;
        Guideline startGuide = (Guideline) ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.endGuide;
        Guideline endGuide = (Guideline) ViewBindings.findChildViewById(view, id);
        // The leadingDivider and trailingDivider IDs feed sectionDividerA and sectionDividerB;
        // neither is checked.
        id = AuthResourceIds.leadingDivider;
        View sectionDividerA = ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.trailingDivider;
        View sectionDividerB = ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.countryList;
        RecyclerView countryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (countryList != null) {
          id = AuthResourceIds.clearIcon;
          AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
          id = AuthResourceIds.titleText;
          TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
          id = AuthResourceIds.subtitleText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
          id = AuthResourceIds.optionsLayout;
          LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (headerLayout != null) {
            id = AuthResourceIds.primaryOptionText;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemTitle != null) {
              id = AuthResourceIds.secondaryOptionText;
              TextView itemSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
              if (itemSubtitle != null) {
                id = AuthResourceIds.tertiaryOptionText;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                if (detailText != null) {
                  id = AuthResourceIds.valueText;
                  TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                  if (valueText != null) {
                    id = AuthResourceIds.footerText;
                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (footerText != null) {
                      return new CountryListBinding(view, closeIcon, searchIcon, separatorBarrier, topDivider, bottomDivider, startGuide, endGuide, sectionDividerA, sectionDividerB, countryList, clearIcon, titleText, subtitleText, headerLayout, itemTitle, itemSubtitle, detailText, valueText, footerText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a required lookup returned null; getResourceName turns the numeric ID into
    // its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

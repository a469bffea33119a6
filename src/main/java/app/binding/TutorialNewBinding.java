/*
 * Binds the tutorial activity layout: a skip button, seven guidelines, a progress bar, a steps
 * list, a background image, a heading, a separator view and a ViewPager2. bind looks each one up
 * once and passes every result, null or not, straight to the constructor, so no path in it throws
 * for a missing child. inflate builds activity_tutorial_new, optionally attaches it to a parent
 * and binds it. getRoot returns the view that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class TutorialNewBinding {
  /**
   * Stored uncast as View, so the layout's root may be of any type.
   */
  private final View rootView;

  public final TextView skipButton;

  /**
   * Guidelines are ConstraintLayout helpers that position other views and draw nothing. bind
   * fetches seven of them, and any of them may be null.
   */
  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final Guideline bottomGuideline;

  public final Guideline endGuideline;

  public final Guideline topGuideline;

  public final ProgressBar authProgress;

  public final SimpleRecyclerView stepsList;

  public final AppCompatImageView tariffBackgroundImage;

  public final TextView guideHead;

  /**
   * Filled from id view5; like the other view fields here, it may be null.
   */
  public final View separatorView;

  public final ViewPager2 pagerView;

  private TutorialNewBinding(View rootView, TextView skipButton, Guideline guideline6,
      Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline bottomGuideline,
      Guideline endGuideline, Guideline topGuideline, ProgressBar authProgress,
      SimpleRecyclerView stepsList, AppCompatImageView tariffBackgroundImage, TextView guideHead,
      View separatorView, ViewPager2 pagerView) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.authProgress = authProgress;
    this.stepsList = stepsList;
    this.tariffBackgroundImage = tariffBackgroundImage;
    this.guideHead = guideHead;
    this.separatorView = separatorView;
    this.pagerView = pagerView;
  }

  // None of these views is required; missing ones stay null.
  @NonNull
  public static TutorialNewBinding bind(@NonNull View rootView) {
    // The lookups don't depend on each other, so their order has no effect on the result.
    TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.bt_skip);
    Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);
    Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);
    Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);
    Guideline guideline9 = ViewBindings.findChildViewById(rootView, R.id.guideline9);
    Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_bottom);
    Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_end);
    Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_top);
    ProgressBar authProgress = ViewBindings.findChildViewById(rootView, R.id.pb_auth);
    SimpleRecyclerView stepsList = ViewBindings.findChildViewById(rootView, R.id.rv_steps);
    AppCompatImageView tariffBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.select_tariff_background_image_view);
    TextView guideHead = ViewBindings.findChildViewById(rootView, R.id.tv_guide_head);
    View separatorView = ViewBindings.findChildViewById(rootView, R.id.view5);
    ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, R.id.view_pager);

    // There is no exception path, unlike the checked bindings: a missing id only shows up later,
    // as a null field when it is used.
    return new TutorialNewBinding(rootView, skipButton, guideline6, guideline7, guideline8,
        guideline9, bottomGuideline, endGuideline, topGuideline, authProgress, stepsList,
        tariffBackgroundImage, guideHead, separatorView, pagerView);
  }

  @NonNull
  public static TutorialNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the layout is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tutorial_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the view given to bind; after inflate, that is the freshly inflated
   * activity_tutorial_new root.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

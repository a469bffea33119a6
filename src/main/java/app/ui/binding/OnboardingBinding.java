/*
 * Collects the views of an onboarding screen rooted at a ConstraintLayout: three nested
 * ConstraintLayouts, seven labels, a NextButton and two images. bind resolves them one ID at a
 * time in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names it. Every field is therefore non-null on any instance bind
 * returns, and no field changes after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.NextButton;

public final class OnboardingBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is kept private, while the public fields
   * are the handles callers use.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout topLayout;

  public final TextView labelSeven;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelSix;

  public final ImageView imageLeft;

  public final TextView labelFour;

  public final ConstraintLayout formLayout;

  public final ImageView imageRight;

  public final ConstraintLayout middleLayout;

  public final NextButton submitButton;

  public final TextView labelFive;

  public final TextView labelTwo;

  /**
   * Parameter order follows the lookup order in bind, not the field order, so adding a view means
   * updating the constructor call in bind to match.
   */
  private OnboardingBinding(ConstraintLayout rootView,
      ConstraintLayout topLayout, ConstraintLayout middleLayout,
      TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven,
      ConstraintLayout formLayout, NextButton submitButton,
      ImageView imageLeft, ImageView imageRight) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.formLayout = formLayout;
    this.submitButton = submitButton;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  /**
   * Thirteen lookups run, each checked before the next one starts, so check order decides which ID
   * is reported when several are missing. Example: labelFour and imageLeft are both absent. The
   * walk stops at labelFour and reports only that one.
   */
  public static OnboardingBinding bind(View view) {
    int id;
    id = AuthResourceIds.topLayout;
    ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (topLayout != null) {
      id = AuthResourceIds.middleLayout;
      ConstraintLayout middleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (middleLayout != null) {
        id = AuthResourceIds.labelOne;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelOne != null) {
          id = AuthResourceIds.labelTwo;
          TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, id);
          if (labelTwo != null) {
            id = AuthResourceIds.labelThree;
            TextView labelThree = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelThree != null) {
              id = AuthResourceIds.labelFour;
              TextView labelFour = (TextView) ViewBindings.findChildViewById(view, id);
              if (labelFour != null) {
                id = AuthResourceIds.labelFive;
                TextView labelFive = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelFive != null) {
                  id = AuthResourceIds.labelSix;
                  TextView labelSix = (TextView) ViewBindings.findChildViewById(view, id);
                  if (labelSix != null) {
                    id = AuthResourceIds.labelSeven;
                    TextView labelSeven = (TextView) ViewBindings.findChildViewById(view, id);
                    if (labelSeven != null) {
                      id = AuthResourceIds.formLayout;
                      ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                      if (formLayout != null) {
                        id = AuthResourceIds.submitButton;
                        // The view with the submitButton ID must be a NextButton or a subclass, or
                        // the cast throws ClassCastException.
                        NextButton submitButton = (NextButton) ViewBindings.findChildViewById(view, id);
                        if (submitButton != null) {
                          id = AuthResourceIds.imageLeft;
                          ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(view, id);
                          if (imageLeft != null) {
                            id = AuthResourceIds.imageRight;
                            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageRight != null) {
                              // The root is cast only after every child is found, so a missing
                              // child is reported before a wrong root type.
                              return new OnboardingBinding((ConstraintLayout) view, topLayout, middleLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, formLayout, submitButton, imageLeft, imageRight);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id still holds the ID of the lookup that returned null, because no lookup runs between a
    // failed check and this line.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

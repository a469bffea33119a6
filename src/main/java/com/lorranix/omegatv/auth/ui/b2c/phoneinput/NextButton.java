/*
 * Builds a next-step control by inflating one of two layouts into itself, chosen by a styled
 * boolean. It then shows or hides the control's image and sets its title from the same attributes.
 * The setText overloads later replace the title through the stored titleView.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.AuthStyleables;
import com.lorranix.omegatv.auth.ui.LayoutIds;

public class NextButton extends ConstraintLayout {
  private TextView titleView;

  public NextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  private void initialize(Context context, AttributeSet attrs) {
    // With null attrs nothing is inflated and titleView stays null, so the setText overloads
    // depend on the view being built from XML attributes.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, AuthStyleables.NextButton);
      boolean mini = a.getBoolean(AuthStyleables.NextButton_mini, false);

      View root;
      if (mini) {
        root = View.inflate(context, LayoutIds.nextButtonMini, this);
      } else {
        root = View.inflate(context, LayoutIds.nextButton, this);
      }
      titleView = root.findViewById(AuthResourceIds.nextButtonTitle);
      ImageView image = root.findViewById(AuthResourceIds.nextButtonImage);
      if (a.getBoolean(AuthStyleables.NextButton_hideImage, false)) {
        image.setVisibility(View.GONE);
      } else {
        image.setVisibility(View.VISIBLE);
      }

      CharSequence title = a.getText(AuthStyleables.NextButton_text);
      titleView.setText(title);
      // Recycled only after every attribute has been read, and a is not used past this point.
      a.recycle();
    }
  }

  public void setText(String text) {
    titleView.setText(text);
  }

  public void setText(int resId) {
    titleView.setText(resId);
  }
}

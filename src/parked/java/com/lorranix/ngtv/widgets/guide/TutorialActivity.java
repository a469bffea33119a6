/*
 * Runs a paged tutorial. onCreate binds the views, loads the button labels and sets up a ViewPager
 * whose adapter turns each Step into a StepFragment. The page listener records currentPosition and
 * refreshes the button labels and dot indicators. The prev, next and back handlers all move from
 * that position. Stepping before the first page calls the subclass's onTutorialExit, and stepping
 * past the last page closes the activity.
 */
package com.lorranix.ngtv.widgets.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranix.ngtv.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tv.hls.omegatv.box.R;

public abstract class TutorialActivity extends BaseActivity {
    @BindView(R.id.containerLayout)
    FrameLayout containerLayout;
    @BindView(R.id.indicatorLayout)
    LinearLayout indicatorLayout;
    @BindView(R.id.buttonContainer)
    RelativeLayout buttonContainer;
    @BindView(R.id.viewPager)
    ViewPager pager;
    @BindView(R.id.prev)
    Button prev;
    @BindView(R.id.next)
    Button next;
    /**
     * Shared by the adapter and the indicator loop. Its size sets the page count and the index of
     * the final page.
     */
    private List<Step> steps;
    private String backText;
    private String cancelText;
    private String nextText;
    private String finishText;
    /**
     * Assigned only by the page-change listener, so it holds the last page reported to that
     * listener.
     */
    private int currentPosition;
    private StepPagerAdapter adapter;


    private void goToPage(int index) {
        setPagerPosition(index);
    }

    /**
     * Works out the neighbouring page and picks one of three outcomes. With 3 steps, next at
     * position 2 gives 3, which equals the size, so the tutorial finishes. Prev at position 0
     * gives -1, so onTutorialExit runs. Any other result moves the pager.
     */
    private void navigate(boolean increment) {
        int currentPosition = this.currentPosition;
        int newPosition;
        if (increment) {
            newPosition = currentPosition + 1;
        } else {
            newPosition = currentPosition - 1;
        }
        if (newPosition < 0) {
            onTutorialExit();
            return;
        }
        if (newPosition == this.steps.size()) {
            finishTutorial();
        } else {
            setPagerPosition(newPosition);
        }
    }

    /**
     * The last-page check comes first, so a single-step tutorial at position 0 shows finish and
     * back rather than cancel.
     */
    private void updateButtons(int position) {
        refreshIndicators();

        if (position == steps.size() - 1) {
            next.setText(finishText);
            prev.setText(backText);
        } else if (position == 0) {
            prev.setText(cancelText);
            next.setText(nextText);
        } else {
            prev.setText(backText);
            next.setText(nextText);
        }
    }

    private void setupPager() {
        adapter = new StepPagerAdapter(getSupportFragmentManager(), steps);

        // When the pager gains focus, it passes that focus on to the next button.
        pager.setOnFocusChangeListener(this::onPagerFocusChanged);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                updateButtons(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    private void loadButtonLabels() {
        backText = this.getResources().getString(R.string.button_back);
        cancelText = this.getResources().getString(R.string.button_cancel);
        finishText = this.getResources().getString(R.string.button_finish);
        nextText = this.getResources().getString(R.string.button_next);
    }

    private void onPagerFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            next.requestFocus();
        }
    }

    private void onIndicatorClicked(int index, View view) {
        goToPage(index);
    }

    private void setPagerPosition(int position) {
        // The true flag animates the move. The page listener then updates currentPosition and the
        // buttons.
        pager.setCurrentItem(position, true);
    }

    public void finishTutorial() {
        finish();
    }

    public abstract void onTutorialExit();


    public void refreshIndicators() {
        // Rebuilds all the dots on each call rather than updating the old ones, so the number of
        // dots follows the size of the step list.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        for (int i = 0; i < steps.size(); i++) {
            ImageView circle = new ImageView(this);
            circle.setPadding(6, 6, 6, 6);
            int drawableRes = R.drawable.circle_unused;
            if (i == currentPosition) {
                drawableRes = R.drawable.circle_used;
            }
            circle.setImageResource(drawableRes);
            // Copied into an effectively final local so that each lambda captures its own dot's
            // index.
            int finalI = i;
            circle.setOnClickListener(v -> onIndicatorClicked(finalI, v));
            // The dots cannot take focus, so focus stays on the buttons.
            circle.setFocusable(false);

            indicatorLayout.addView(circle);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page, the default back behaviour runs instead of navigate, which would
        // otherwise reach onTutorialExit.
        if (currentPosition == 0) {
            super.onBackPressed();
        } else {
            navigate(false);
        }
    }

    @OnClick(R.id.next)
    public void onCLickNext() {
        navigate(true);
    }

    @OnClick(R.id.prev)
    public void onCLickPrev() {
        navigate(false);
    }

    //
    // LifeCycle
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        steps = new ArrayList<>();
        loadButtonLabels();

        setupPager();

        next.requestFocus();
    }
}

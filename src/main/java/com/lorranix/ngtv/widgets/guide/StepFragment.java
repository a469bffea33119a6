/*
 * Shows one tutorial step. newInstance packs a Step into the arguments bundle, onCreate reads it
 * back, and onCreateView inflates the layout, binds the views and copies the step's title, text,
 * images, banner visibility and title gravity into them. Because the step lives in the arguments,
 * it comes back when the framework recreates the fragment from those arguments.
 */
package com.lorranix.ngtv.widgets.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.hls.omegatv.box.R;

/**
 * Fragment for every step in the tutorial
 */
public class StepFragment extends Fragment {

    @BindView(butterknife.R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.main_image)
    ImageView mainImage;

    @BindView(R.id.additional_image)
    ImageView additionalImage;

    @BindView(R.id.container)
    RelativeLayout layout;

    @BindView(R.id.banner)
    ImageView banner;

    private Step step;

    /**
     * Use this instead of the constructor, so that the step travels in the arguments under the key
     * "step", which onCreate reads.
     */
    static StepFragment newInstance(Step step) {
        StepFragment f = new StepFragment();
        Bundle args = new Bundle();
        args.putParcelable("step", step);
        f.setArguments(args);
        return f;
    }

    private void updateAdditionalImage() {
        // A resource id of 0 means the step has no extra image. The view is then set to GONE, so
        // it takes no layout space.
        if (step.getAdditionalImage() != 0) {
            additionalImage.setVisibility(View.VISIBLE);
            additionalImage.setImageResource(step.getAdditionalImage());
        } else {
            additionalImage.setVisibility(View.GONE);
        }
    }

    /**
     * Needs step to be set and the views to be bound, so it runs from onCreateView only after
     * ButterKnife.bind.
     */
    private void bindStep(){
        title.setText(step.getTitle());
        content.setText(step.getContent());
        mainImage.setImageResource(step.getMainImage());
        banner.setVisibility(step.getBannerVisibility());

        updateTitleGravity();
        updateAdditionalImage();
        updateMainImageBackground();
    }

    private void updateMainImageBackground(){
        // Each branch sets the background, so the outline shows only for steps that ask for it.
        if(step.hasTvOutline()) {
            mainImage.setBackgroundResource(R.drawable.bg_outline_tv);
        }else{
            mainImage.setBackground(null);
        }
    }

    private void updateTitleGravity(){
        // A gravity of 0 means the step gives none, and the title falls back to horizontal
        // centering.
        if(step.getTitleGravity() != 0){
            title.setGravity(step.getTitleGravity());
        }else{
            title.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            step = getArguments().getParcelable("step");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        bindStep();

        return view;
    }
}

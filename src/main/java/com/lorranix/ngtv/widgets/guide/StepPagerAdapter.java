/*
 * Feeds the tutorial pager. The page count is the size of the step list, and each page is a new
 * StepFragment built from the step at that position.
 */
package com.lorranix.ngtv.widgets.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class StepPagerAdapter extends FragmentStatePagerAdapter {
    private List<Step> steps;

    public StepPagerAdapter(FragmentManager fm, List<Step> steps) {
        super(fm);
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        return StepFragment.newInstance(steps.get(position));
    }
}

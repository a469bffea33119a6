/*
 * Thin delegate over a RecyclerView.LayoutManager that fetches, attaches and measures views from a
 * Recycler, removes them back into it, and reports child sizes including margins.
 */
package app.focus;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerWrapper {
    private RecyclerView.LayoutManager layoutManager;

    public LayoutManagerWrapper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void removeView(View v, RecyclerView.Recycler recycler) {
        this.layoutManager.removeAndRecycleView(v, recycler);
    }

    public int getContentHeight() {
        // Returns the count of attached children, not a pixel height; getChildCount reports the
        // same value.
        return this.layoutManager.getChildCount();
    }

    public int getChildCount() {
        return getContentHeight();
    }

    public View createView(int position, RecyclerView.Recycler recycler) {
        // Takes a bound view for the position from the recycler, attaches it, and measures it with
        // no space already used.
        View reusable = recycler.getViewForPosition(position);
        layoutManager.addView(reusable);
        layoutManager.measureChildWithMargins(reusable, 0, 0);
        return reusable;
    }

    public int getHeightWithMargins(View v) {
        // Layout params must be MarginLayoutParams or the cast throws. Example: margins 4 and 6
        // around a decorated height of 100 give 110.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return params.topMargin + layoutManager.getDecoratedMeasuredHeight(v) + params.bottomMargin;
    }

    public int getWidthWithMargins(View v) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return params.leftMargin + layoutManager.getDecoratedMeasuredWidth(v) + params.rightMargin;
    }


    public void recycleViews(RecyclerView.Recycler recycler) {
        this.layoutManager.removeAndRecycleAllViews(recycler);
    }

}

/*
 * Header bar that inflates a left or right layout and fills its title and back icon from XML
 * attributes. It forwards clicks on the back icon and the navigation arrow to one listener.
 * Construction binds the child views through ButterKnife, and every setter below depends on that
 * binding.
 */
package com.lorranix.ngtv.widgets.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranix.ngtv.StyleableAttrIds;

import listener.HeaderViewClickListener;

import tv.hls.omegatv.box.R;

public class HeaderView extends LinearLayout {

    @BindView(R.id.icon_back)
    ImageView ivIconBack;
    @BindView(R.id.nav_arrow)
    ImageView ivNavArrow;
    @BindView(R.id.header_title)
    TextView tvTitle;
    @BindView(R.id.header_focused_view)
    View focusedView;

    /**
     * This is the single click target: a later call to setOnHeaderViewClickListener replaces it,
     * and while it is null, clicks are dropped.
     */
    private HeaderViewClickListener listener;

    public HeaderView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // With the one-argument constructor, attrs is null, so obtainStyledAttributes yields only
        // defaults: the left layout is used and the title and icon keep the values from that
        // layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.headerViewAttrs, defStyleAttr, 0);

        // Attribute 0 selects the layout: 0 is the left variant, any other value the right one.
        switch (ta.getInteger(0, 0)) {
            case 0:
                ButterKnife.bind(this, View.inflate(context, R.layout.header_view_left, this));
                break;
            default:
                ButterKnife.bind(this, View.inflate(context, R.layout.header_view_right, this));
                break;
        }

        // Title and icon are applied only after the bind, because tvTitle and ivIconBack are null
        // until then.
        if (ta.hasValue(2)) {
            tvTitle.setText(ta.getText(2));
        }
        if (ta.hasValue(1)) {
            ivIconBack.setImageResource(ta.getResourceId(1, 0));
        }
        // Recycling returns the TypedArray to the framework's pool, so it must not be read after
        // this.
        ta.recycle();
    }

    public void setNavArrowLeft() {
        ivNavArrow.setImageResource(R.drawable.ic_circle_chevron_left);
    }

    public void setNavArrowRight() {
        ivNavArrow.setImageResource(R.drawable.ic_circle_chevron_right);
    }

    public void hideIcon() {
        ivIconBack.setVisibility(GONE);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void showIcon() {
        ivIconBack.setVisibility(VISIBLE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * This is package-private so the binding class in this package can call it, and it does
     * nothing while no listener is set.
     */
    @OnClick(R.id.nav_arrow)
    void onArrowClick() {
        if (listener != null) {
            listener.onArrowClick();
        }
    }

    @OnClick(R.id.icon_back)
    void onBackClick() {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    public void setDrawable(int res) {
        ivIconBack.setImageResource(res);
    }

    /**
     * INVISIBLE rather than GONE keeps the highlight's space, so the header does not reflow when
     * focus changes.
     */
    public void setFocusedStyle(boolean focused) {
        focusedView.setVisibility(focused ? VISIBLE : View.INVISIBLE);
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int res) {
        tvTitle.setText(res);
    }
}

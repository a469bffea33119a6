/*
 * Drawer header that inflates a left or right layout, shows a title and back icon, and sends each
 * click on the back icon or navigation arrow to every registered HeaderClickListener. It is the
 * HeaderInteractor that MultiLevelNavigationDrawer returns from getHeaderInteractor, and it also
 * receives that drawer's open and close calls. It can push a right margin into its own layout
 * params.
 */
package com.lorranix.ngtv.widgets.multileveldrawer.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranix.ngtv.StyleableAttrIds;

import java.util.ArrayList;

import tv.hls.omegatv.box.R;

import app.util.DeviceUtils;

public class HeaderDrawerView extends LinearLayout implements HeaderInteractor {

    @BindView(R.id.icon_back)
    ImageView ivIconBack;
    @BindView(R.id.nav_arrow)
    ImageView ivNavArrow;
    @BindView(R.id.header_title)
    TextView tvTitle;

    /**
     * Listeners are only ever added: one registered twice is called twice per click, and none can
     * be removed.
     */
    private ArrayList<HeaderClickListener> listeners = new ArrayList<>();

    public HeaderDrawerView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HeaderDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attrs, the attribute array is skipped and the left layout is bound directly, so
        // the title and icon keep the values from that layout.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.headerDrawerViewAttrs, defStyleAttr, 0);

            // Attribute 0 selects the layout: 0 is the left variant, any other value the right one.
            switch (ta.getInteger(0, 0)) {
                case 0:
                    ButterKnife.bind(this, View.inflate(context, R.layout.header_view_left, this));
                    break;
                default:
                    ButterKnife.bind(this, View.inflate(context, R.layout.header_view_right, this));
                    break;
            }

            if (ta.hasValue(2)) {
                tvTitle.setText(ta.getText(2));
            }
            if (ta.hasValue(1)) {
                ivIconBack.setImageResource(ta.getResourceId(1, 0));
            }
            ta.recycle();
        } else {
            ButterKnife.bind(this, View.inflate(context, R.layout.header_view_left, this));
        }
    }

    /**
     * MultiLevelNavigationDrawer calls this from start and onDrawerClosed from close; both do
     * nothing here.
     */
    public void onDrawerOpened() {
        
    }

    public void onDrawerClosed() {
        
    }

    @Override
    public void setNavArrowLeft() {
        ivNavArrow.setImageResource(R.drawable.ic_circle_chevron_left);
    }
    @Override
    public void setNavArrowRight() {
        ivNavArrow.setImageResource(R.drawable.ic_circle_chevron_right);
    }

    @OnClick(R.id.nav_arrow)
    void onArrowClick() {
        for (HeaderClickListener listener : listeners) {
            listener.onArrowClick();
        }
    }

    @OnClick(R.id.icon_back)
    void onBackClick() {
        for (HeaderClickListener listener : listeners) {
            listener.onBackClick();
        }
    }

    public void setDrawable(int res) {
        ivIconBack.setImageResource(res);
    }

    /**
     * This adds rather than replaces, despite the setter's name.
     */
    @Override
    public void setOnHeaderViewClickListener(HeaderClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setRightMargin(int margin) {
        // Throws ClassCastException unless the parent's layout params extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (DeviceUtils.isSupported()) {
            lp.setMarginEnd(margin);
        } else {
            // setMargins zeroes the left, top and bottom margins while setting the right one.
            lp.setMargins(0, 0, margin, 0);
        }
        setLayoutParams(lp);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    @Override
    public void setTitle(int res) {
        tvTitle.setText(res);
    }
}

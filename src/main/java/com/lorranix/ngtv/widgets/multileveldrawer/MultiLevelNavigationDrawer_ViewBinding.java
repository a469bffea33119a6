/*
 * Binds the drawer's content container and header by id into MultiLevelNavigationDrawer's fields
 * when ButterKnife.bind runs in its init, and nulls them again on unbind. Each lookup throws if
 * its id is missing or the view has another type.
 */
package com.lorranix.ngtv.widgets.multileveldrawer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderDrawerView;

import tv.hls.omegatv.box.R;

public class MultiLevelNavigationDrawer_ViewBinding implements Unbinder {
    private MultiLevelNavigationDrawer target;

    public MultiLevelNavigationDrawer_ViewBinding(MultiLevelNavigationDrawer target, View source) {
        this.target = target;

        target.llDrawerContent = Utils.findRequiredViewAsType(source, R.id.list_drawer_content, "field 'llDrawerContent'", LinearLayout.class);
        target.headerDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_header, "field 'headerDrawer'", HeaderDrawerView.class);
    }

    @Override
    public void unbind() {
        MultiLevelNavigationDrawer target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDrawerContent = null;
        target.headerDrawer = null;
    }
}

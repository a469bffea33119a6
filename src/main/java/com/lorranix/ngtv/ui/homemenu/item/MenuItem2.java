package com.lorranix.ngtv.ui.homemenu.item;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Home menu entry: icon, title and the fragment opened for it. Rows that open nothing (such as
 * headers) have no fragment class and are not selectable.
 */
public class MenuItem2 {

    @DrawableRes
    private final int iconRes;

    @StringRes
    private final int title;

    private final Class<? extends Fragment> fragmentClass;

    private final boolean selectable;

    public MenuItem2(@DrawableRes int iconRes, @StringRes int title, Class<? extends Fragment> fragmentClass) {
        this(iconRes, title, fragmentClass, true);
    }

    public MenuItem2(@DrawableRes int iconRes, @StringRes int title, Class<? extends Fragment> fragmentClass,
            boolean selectable) {
        this.iconRes = iconRes;
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.selectable = selectable;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    /**
     * Null for rows that open no content.
     */
    /** The title string resource; the same as getTitle(). */
    @StringRes
    public int getTitleRes() {
        return title;
    }

    /** True for a row drawn as the menu header (HeaderMenuItem); plain items are not. */
    public boolean isHeader() {
        return false;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Two entries are equal when they show the same icon and title and open the same fragment.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MenuItem2 other = (MenuItem2) o;
        return iconRes == other.iconRes
                && title == other.title
                && selectable == other.selectable
                && Objects.equals(fragmentClass, other.fragmentClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconRes, title, fragmentClass, selectable);
    }
}

/*
 * Feeds a program-guide list in a multi-level drawer whose rows are either day headers or
 * programs. getItemViewType picks a type from each item, onCreateViewHolder inflates the matching
 * layout, and each holder's bind fills its views. Program rows show one of three background views
 * for focus, selection and expansion, and their arrow asks the expand listener to open the row.
 * Header rows only show the day and are made non-focusable and non-clickable.
 */
package com.lorranix.ngtv.ui.channelmenu.epg;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranix.core.date.EpgDateFormatter;
import com.lorranix.core.time.TimeFormatter;
import com.lorranix.ngtv.data.source.epg.model.EpgItem;
import com.lorranix.ngtv.widgets.multileveldrawer.adapter.MultiLevelDrawerAdapter;

import tv.hls.omegatv.box.R;

public class EpgAdapter extends MultiLevelDrawerAdapter<EpgItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Any type other than 2 gets a header row, so the -1 returned for a null item also inflates
     * the header layout. Inflating with attachToRoot false leaves attaching the row to the
     * RecyclerView.
     */
    public MultiLevelViewHolder<EpgItem> buildViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            return new HeaderEpgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_day_program, parent, false));
        }
        return new SimpleTelecastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        EpgItem item = getItem(position);
        if (item != null) {
            return item.isHeader() ? 1 : 2;
        } else {
            return -1;
        }
    }

    public class SimpleTelecastViewHolder extends MultiLevelViewHolder<EpgItem> {

        /**
         * Set at the end of bind and returned by getItem, so it stays null until the first bind.
         */
        EpgItem program;

        @BindView(R.id.program_item_bg_focused)
        View bgFocused;
        @BindView(R.id.program_item_bg_selected)
        View bgSelected;
        @BindView(R.id.program_item_bg_expanded)
        View bgExpanded;
        @BindView(R.id.tv_start_time_program)
        TextView tvStartTime;
        @BindView(R.id.tv_name_program)
        TextView tvName;
        @BindView(R.id.iv_right_arrow)
        ImageView ivArrow;

        public SimpleTelecastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivArrow.setOnClickListener((View view) -> SimpleTelecastViewHolder.this.onArrowClick(view));
        }

        private void onArrowClick(View view) {
            // Hands the owning drawer adapter and this holder to the expand listener; what
            // expansion does is up to that listener.
            expandListener.onRequestExpand(getDrawerAdapter(), SimpleTelecastViewHolder.this);

        }

        @Override
        public EpgItem getItem() {
            return program;
        }

        @Override
        public void bind(EpgItem item) {
            setSelectable(item.isSelectable());
            String time = TimeFormatter.format(item.getProgram().getStartTime(), tvStartTime.getContext());
            tvStartTime.setText(time);
            tvName.setText(item.getProgram().getName());
            // INVISIBLE rather than GONE keeps the arrow's space, so row contents keep the same
            // layout whether or not a row can expand.
            if (isExpandable()) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.INVISIBLE);
            }
            this.program = item;
        }

        @Override
        public void onItemChanged(EpgItem item) {
        }

        /**
         * Эти методы описывают как показать текущую фоусировку, выделение, раскрытие элемента.
         */

        @Override
        public void applySelectedStyle() {
            // Selecting stops the marquee by deselecting the title, truncates it with an end
            // ellipsis, and shows only the selected background.
            tvName.setSelected(false);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            bgSelected.setVisibility(View.VISIBLE);
            bgFocused.setVisibility(View.INVISIBLE);
            bgExpanded.setVisibility(View.INVISIBLE);
        }

        @Override
        public void applyExpandedStyle() {
            // Unlike the other states, expansion does not set ellipsize, so the title keeps
            // whichever truncation the previous style left.
            tvName.setSelected(false);
            bgExpanded.setVisibility(View.VISIBLE);
            bgSelected.setVisibility(View.INVISIBLE);
            bgFocused.setVisibility(View.INVISIBLE);
        }

        @Override
        public void applyFocusedStyle() {
            // A TextView marquee scrolls only while the view is selected, so setSelected(true) is
            // what starts a long title scrolling on focus.
            tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvName.setSelected(true);
            bgFocused.setVisibility(View.VISIBLE);
            bgSelected.setVisibility(View.INVISIBLE);
            bgExpanded.setVisibility(View.INVISIBLE);
        }

        @Override
        public void applyDefaultStyle() {
            tvName.setSelected(false);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            bgExpanded.setVisibility(View.INVISIBLE);
            bgSelected.setVisibility(View.INVISIBLE);
            bgFocused.setVisibility(View.INVISIBLE);
        }

        @Override
        public void resetStyle() {
            // Unlike applyDefaultStyle alone, this also clears the expanded flag.
            applyDefaultStyle();
            setExpanded(false);
        }

    }

    public class HeaderEpgViewHolder extends MultiLevelViewHolder<EpgItem> {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_day_of_week)
        TextView tvDayOfWeek;

        /**
         * Header rows are made unexpandable, unselectable, unfocusable and unclickable once here,
         * so bind need not repeat it.
         */
        public HeaderEpgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setExpanded(false);
            setSelectable(false);
            itemView.setFocusable(false);
            itemView.setClickable(false);
        }

        public void bind(EpgItem item) {
            // The day title goes to tvDate, while the day-of-week text is formatted from the day's
            // timestamp.
            tvDate.setText(item.getDay().getTitle());
            tvDayOfWeek.setText(EpgDateFormatter.format(item.getDay().getTimestamp()));
        }

        @Override
        public void onItemChanged(EpgItem item) {
        }

        /**
         * Header rows have no visual states, so each style hook is left empty.
         */
        @Override
        public void applySelectedStyle() {
        }

        @Override
        public void applyExpandedStyle() {
        }

        @Override
        public void applyFocusedStyle() {
        }

        @Override
        public void applyDefaultStyle() {
        }

        @Override
        public void resetStyle() {
        }

        @Override
        public EpgItem getItem() {
            // Returns null rather than the bound item, since bind does not keep the item it
            // receives.
            return null;
        }
    }
}

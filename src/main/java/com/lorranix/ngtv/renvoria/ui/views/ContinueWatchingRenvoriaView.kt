/*
 * Holds the views of a continue-watching row: the channel name and logo, the time-progress text,
 * the program title and date, and a progress bar. The lateinit fields are filled by ButterKnife
 * @BindView from their layout ids.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import tv.hls.omegatv.box.R

class ContinueWatchingRenvoriaView protected constructor() : LinearLayout(null) {

    @BindView(R.id.tv_channel_name)
    lateinit var tvChannelName: TextView

    @BindView(R.id.tv_time_progress)
    lateinit var tvTimeProgress: TextView

    @BindView(R.id.program_title)
    lateinit var tvProgramName: TextView

    @BindView(R.id.program_date)
    lateinit var tvProgramDate: TextView

    @BindView(R.id.iv_channel_logo)
    lateinit var ivChannelLogo: ImageView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
}

/*
 * Feeds a fixed list of FeatureStep pages into a RecyclerView, one item per step, each created and
 * bound by StepViewHolder.
 */
package app.whatsnew

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StepAdapter(private val steps: List<FeatureStep>) : RecyclerView.Adapter<StepViewHolder>() {

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.bind(steps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StepViewHolder.create(parent)
}

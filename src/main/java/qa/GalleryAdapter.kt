/*
 * Shows a row of images in a RecyclerView, loading each one with Picasso and tracking which
 * position has focus for step-by-step navigation. Focus and click callbacks set the item view's
 * alpha and outline, then pass the position and item to a Listener. nextPosition and
 * previousPosition compute the neighbours of the focused position, clamped to the list. setItems
 * replaces the data, and subclasses may override the layout and both alpha levels.
 */
package qa

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

open class GalleryAdapter(private val listener: Listener) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    private val items = ArrayList<GalleryItem>()
    /**
     * -1 means nothing is focused; it changes only on focus gain and in setItems.
     */
    private var focusedPosition = -1

    private val focusedAlpha = 1.0f
    private val unfocusedAlpha = 0.85f

    interface Listener {
        fun onItemFocused(position: Int, item: GalleryItem)
        fun onItemClicked(position: Int, item: GalleryItem)
    }

    protected open fun getFocusedAlpha() = focusedAlpha

    protected open fun getUnfocusedAlpha() = unfocusedAlpha

    override fun getItemCount() = items.size

    fun getFocusedPosition() = focusedPosition

    /**
     * Stops at the last index: with 5 items, focus 2 gives 3 and focus 4 stays 4. With focus -1
     * and a non-empty list, it gives 0.
     */
    fun nextPosition(): Int = if (itemCount - 1 < focusedPosition + 1) focusedPosition else focusedPosition + 1

    /**
     * Stops at 0; with focus -1 it returns -1.
     */
    fun previousPosition(): Int = if (0 <= focusedPosition - 1) focusedPosition - 1 else focusedPosition

    /**
     * Losing focus only dims the view and hides the outline. Gaining focus also records the
     * position and notifies the listener, but only while that position is still in the list.
     */
    private fun onFocusChanged(position: Int, view: View, hasFocus: Boolean){
        if (!hasFocus) {
            view.alpha = getUnfocusedAlpha()
            view.findViewById<View>(R.id.item_gallery_outline_focus).visibility = INVISIBLE

        } else {
            focusedPosition = position

            view.alpha = getFocusedAlpha()
            view.findViewById<View>(R.id.item_gallery_outline_focus).visibility = VISIBLE

            items.getOrNull(position)?.let { item ->
                listener.onItemFocused(position, item)
            }
        }
    }

    /**
     * A click highlights the view like focus does but leaves focusedPosition unchanged.
     */
    private fun onItemClicked(position: Int, view: View){
        view.alpha = getFocusedAlpha()
        view.findViewById<View>(R.id.item_gallery_outline_focus).visibility = VISIBLE
        listener.onItemClicked(position, items[position])
    }

    private fun hideProgress(holder: ViewHolder){
        holder.progressBar.visibility = GONE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The progress bar is hidden on both success and error, so a failed load shows the error
        // drawable without a spinner.
        Picasso.get()
                .load(items[position].imageUri)
                .error(R.drawable.error176)
                .into(holder.imageView, object : Callback {
                    override fun onSuccess() {
                        hideProgress(holder)
                    }

                    override fun onError(e: Exception) {
                        hideProgress(holder)
                    }
                })

        // Both listeners capture the position at bind time, and that is the position they report.
        holder.rootView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(position, view, hasFocus)
        }

        holder.rootView.setOnClickListener {
            onItemClicked(position, it)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false))
    }

    /**
     * A reused holder shows its spinner again and hides it after one second in any case, and its
     * outline is hidden so it does not look focused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.progressBar.visibility = VISIBLE
        holder.progressBar.postDelayed({
            hideProgress(holder)
        }, 1000)
        holder.focusOutline?.visibility = INVISIBLE
        super.onViewRecycled(holder)
    }


    /**
     * Each inflated view starts dimmed. focusOutline is nullable and used with ?. here, while the
     * focus and click code look up the same id directly.
     */
    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        init {
            rootView.alpha = getUnfocusedAlpha()
        }

        val imageView: ImageView = rootView.findViewById(R.id.im_view)
        val progressBar: ProgressBar = rootView.findViewById(R.id.download_progressBar)
        val focusOutline: View? = rootView.findViewById(R.id.item_gallery_outline_focus)

    }

    /**
     * Null empties the adapter and clears focus. Otherwise focus is clamped to the new last index:
     * focus 7 with 3 new items becomes 2, and an empty list sets it to -1. A single item is
     * reported to the listener as focused right away.
     */
    fun setItems(list: ArrayList<GalleryItem>?) {
        notifyItemRangeRemoved(0, items.size)
        items.clear()

        if (list != null){
            items.addAll(list)
            if (focusedPosition >= items.size) focusedPosition = items.size - 1
            notifyDataSetChanged()
            if (items.size == 1){
                listener.onItemFocused(0,items[0])
            }
            notifyItemRangeInserted(0, list.size)
        }
        else {
            items.clear()
            focusedPosition = -1
        }
    }

    /**
     * An overriding layout needs the im_view, download_progressBar and item_gallery_outline_focus
     * ids, because the holder and the focus code look them up.
     */
    protected open fun getLayoutResId() = R.layout.gallery_view_item

}

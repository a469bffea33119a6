/*
 * Shows genre names as tag items in a RecyclerView and passes a tap on any tag to the given
 * CategoryTagsActionHandler with that tag's name. Every position reports the same layout id as its
 * view type, so onCreateViewHolder always inflates the genre tag binding. Callers replace the
 * whole list through updateGenres, which redraws every item.
 */
package com.lorranix.ngtv.ui.homemenu.tariff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGenreTagsBinding
import tv.hls.omegatv.box.R

class GenreTagsAdapter(private val categoryTagsActionHandler: CategoryTagsActionHandler) :
    RecyclerView.Adapter<GenreTagsAdapter.ViewHolder>() {

    /**
     * Backing list that updateGenres fills with a copy of the caller's elements rather than
     * keeping the caller's list.
     */
    private val genresList = ArrayList<String>()

    override fun getItemCount(): Int = genresList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(genresList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_genre_tags -> viewHolderGenreTags(parent, inflater)
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    fun updateGenres(categories: List<String>) {
        genresList.clear()
        genresList.addAll(categories)
        notifyDataSetChanged()
    }

    private fun viewHolderGenreTags(parent: ViewGroup, inflater: LayoutInflater) =
        ItemGenreTagsBinding.inflate(inflater, parent, false).let {
            ViewHolder(it, categoryTagsActionHandler)
        }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_genre_tags
    }

    inner class ViewHolder(
        private val binding: ItemGenreTagsBinding,
        private val categoryTagsActionHandler: CategoryTagsActionHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(genreName: String) {
            binding.apply {
                genreTag.text = genreName
                // The listener is set again on each bind, so a recycled view reports the name it
                // now shows.
                itemView.setOnClickListener {
                    categoryTagsActionHandler.onCategoryClick(genreName)
                }
            }
        }
    }
}

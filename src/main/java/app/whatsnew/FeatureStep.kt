/*
 * Builds the list of pages for the what's-new dialog from parallel resource arrays: titles,
 * contents, an image array chosen by orientation, and two boolean arrays that flag each page for
 * B2C or B2B mode. loadSteps joins these arrays by index and keeps only the pages flagged for the
 * requested mode. hasStepsForMode reads the flag arrays alone, so a caller can decide whether to
 * build the dialog at all. The private helpers turn array names into ids at runtime with
 * getIdentifier.
 */
package app.whatsnew

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import androidx.annotation.DrawableRes
import tv.hls.omegatv.box.R

class FeatureStep(
    val title: String? = null,
    val content: String? = null,
    @DrawableRes val mainDrawable: Int = 0,
    val onlyB2C: Boolean = false,
    val onlyB2B: Boolean = false
) {

    companion object {
        /**
         * The titles array sets the page count. Contents, images and both flag arrays are read at
         * the same index, so each must hold at least as many entries as titles, or the mapping
         * throws an index exception.
         */
        fun loadSteps(context: Context, isLandscape: Boolean, b2c: Boolean): List<FeatureStep> {
            val resources: Resources = context.resources
            val titles = resources.getStringArray(getTitlesArrayId(context))
            val contents = resources.getStringArray(getContentsArrayId(context))
            val typedArray: TypedArray =
                resources.obtainTypedArray(getImagesArrayId(context, isLandscape))
            // Resource ids are copied into a plain IntArray so the TypedArray can be recycled at
            // once; an entry that is not a resource reference yields 0.
            val pageImages = typedArray.let { ta ->
                IntArray(ta.length()).also { imgs ->
                    for (i in imgs.indices) {
                        imgs[i] = ta.getResourceId(i, 0)
                    }
                    ta.recycle()
                }
            }

            // An entry that is not defined reads as false, which drops that page from B2C mode.
            val onlyB2Csteps: BooleanArray =
                resources.obtainTypedArray(R.array.array_features_only_b2c).let { ta ->
                    BooleanArray(ta.length()).also { arr ->
                        for (i in arr.indices) {
                            arr[i] = ta.getBoolean(i, false)
                        }
                        ta.recycle()
                    }
                }

            val onlyB2Bsteps: BooleanArray =
                resources.obtainTypedArray(R.array.array_features_only_b2b).let { ta ->
                    BooleanArray(ta.length()).also { arr ->
                        for (i in arr.indices) {
                            arr[i] = ta.getBoolean(i, false)
                        }
                        ta.recycle()
                    }
                }

            // Example: with B2C flags [true, false, true] and b2c true, pages 0 and 2 remain, in
            // that order. A page with both flags false is never returned, and one with both flags
            // true appears in either mode.
            return titles.mapIndexed { index, title ->
                FeatureStep(title, contents[index], pageImages[index], onlyB2Csteps[index], onlyB2Bsteps[index])
            }.run {
                if (b2c) {
                    filter { it.onlyB2C }
                } else {
                    filter { it.onlyB2B }
                }
            }
        }

        private fun getLanguageSuffix(context: Context): String {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
            // Every locale currently uses the unsuffixed resource arrays.
            return if (locale.toLanguageTag() != "") "" else ""
        }

        /**
         * getIdentifier returns 0 when no array of that name exists, and getStringArray then
         * throws Resources.NotFoundException; the same holds for the title lookup.
         */
        private fun getContentsArrayId(context: Context) =
            context.resources.getIdentifier(
                "array_features_content_" + getLanguageSuffix(context),
                "array",
                context.packageName
            )

        /**
         * Picks the land or port image array, so each orientation can supply its own pictures,
         * listed in the same order as the titles.
         */
        private fun getImagesArrayId(context: Context, landscape: Boolean) =
            context.resources.getIdentifier(
                "array_features_images_" + if (landscape) "land" else "port",
                "array",
                context.packageName
            )

        private fun getTitlesArrayId(context: Context) =
            context.resources.getIdentifier(
                "array_features_title_" + getLanguageSuffix(context),
                "array",
                context.packageName
            )

        /**
         * Returns true when at least one page is flagged for the mode, which matches loadSteps
         * returning a non-empty list as long as the flag arrays line up with the titles.
         */
        fun hasStepsForMode(context: Context, b2c: Boolean): Boolean {
            val onlyB2CSteps: BooleanArray = context.resources.obtainTypedArray(R.array.array_features_only_b2c).let { ta ->
                BooleanArray(ta.length()).also { arr ->
                    for (i in arr.indices) {
                        arr[i] = ta.getBoolean(i, false)
                    }
                    ta.recycle()
                }
            }

            val onlyB2BSteps: BooleanArray = context.resources.obtainTypedArray(R.array.array_features_only_b2b).let { ta ->
                BooleanArray(ta.length()).also { arr ->
                    for (i in arr.indices) {
                        arr[i] = ta.getBoolean(i, false)
                    }
                    ta.recycle()
                }
            }

            return if (b2c) {
                onlyB2CSteps.contains(true)
            } else {
                onlyB2BSteps.contains(true)
            }
        }
    }
}

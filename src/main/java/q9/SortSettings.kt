/*
 * Holds the media library sort type and HD-only filter, stored as JSON in app preferences under a
 * single key. The state is read once at construction and written back on each real change, which
 * also emits true on a subject that observers subscribe to. The list of available sort types is
 * kept only in memory, and setting it resets the sort type to DEFAULT when the current one is not
 * in it. The later members are aliases over the same getters and setters.
 */
package q9

import com.google.gson.Gson
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import app.prefs2.AppPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SortSettings(appStorage: AppPreferences) {

    private val storage = appStorage
    private val sortTypes = ArrayList<MediatekaSortType>()
    private val changes = PublishSubject.create<Boolean>()
    private val state: SortState

    /**
     * Any exception while reading or parsing falls back to the defaults: DEFAULT sort type and HD
     * filter off.
     */
    init {
        state =  try {
            Gson().fromJson(storage.getString(AppPreferences.mediatekaFiltersKey), SortState::class.java)
        }catch (e: Throwable){
            SortState()
        }
    }

    /**
     * Emits before writing, but the in-memory state has already changed, so getters called from a
     * subscriber return the new values.
     */
    private fun save(){
        changes.onNext(true)
        storage.putString(AppPreferences.mediatekaFiltersKey, Gson().toJson(state))
    }

    fun observeChanges(): Observable<Boolean> = changes

    fun isOnlyHd() = state.onlyHd

    fun getSortType() = state.sortType

    /**
     * Returns the internal list itself, so callers see later calls to setAvailableSortTypes.
     */
    fun getAvailableSortTypes(): List<MediatekaSortType> = sortTypes

    /**
     * Only a real change saves and emits; setting the current value again does nothing.
     */
    fun setOnlyHd(value: Boolean){
        if (state.onlyHd != value) {
            state.onlyHd = value
            save()
        }
    }

    fun setSortType(value: MediatekaSortType){
        if (state.sortType != value) {
            state.sortType = value
            save()
        }
    }

    /**
     * Example: with available types A and B and current type C, the sort type becomes DEFAULT and
     * one change is emitted. DEFAULT is chosen even if it is not in the list.
     */
    fun setAvailableSortTypes(list: List<MediatekaSortType>){
        sortTypes.clear()
        sortTypes.addAll(list)
        if (!sortTypes.contains(getSortType())){
            setSortType(MediatekaSortType.DEFAULT)
        }
    }

    // The same settings in the forms the Mediateka presenters use.
    fun sortTypes(): List<MediatekaSortType> = getAvailableSortTypes()

    fun getSortTypes(): List<MediatekaSortType> = getAvailableSortTypes()

    val selectedSortType: MediatekaSortType
        get() = getSortType()

    var isHdFilterChecked: Boolean
        get() = isOnlyHd()
        set(value) = setOnlyHd(value)

    fun isHdOnly() = isOnlyHd()

    fun setHdOnly(value: Boolean) = setOnlyHd(value)

    inner class SortState(var sortType: MediatekaSortType = MediatekaSortType.DEFAULT, var onlyHd: Boolean = false)

}

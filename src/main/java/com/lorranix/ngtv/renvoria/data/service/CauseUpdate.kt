package com.lorranix.ngtv.renvoria.data.service

/**
 * Why the Renvoria lists were reloaded, emitted by RenvoriaRepository.getCauseUpdates(): the views
 * use it to decide which control gets the focus back.
 */
enum class CauseUpdate {
    INIT,
    CATEGORY,
    GENRE,
    SORT,
    FILTER,
    FIND,
    UPDATE_LIST
}

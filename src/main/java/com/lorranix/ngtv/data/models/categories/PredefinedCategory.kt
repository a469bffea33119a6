package com.lorranix.ngtv.data.models.categories

/**
 * A category the app builds itself rather than one read from the playlist (All, Favorites,
 * Blocked, HD, Promo). Each subclass sets its fixed id and icon.
 */
abstract class PredefinedCategory(name: String) : Category(name)

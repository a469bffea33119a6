package com.lorranix.omegatvb2c.domain.model

/**
 * Канал из списка каналов тарифа. Carries everything ChannelItem.create needs, so tariff-only
 * channels can be merged into the playlist as paid channels.
 * @property id идентификатор канала
 * @property name название канала
 * @property names локализованные названия по коду языка
 * @property logoUrl адрес логотипа
 * @property keycode номер канала для ввода с пульта
 * @property genre жанр канала
 * @property aspect соотношение сторон, e.g. "16:9"
 * @property type тип канала
 * @property timeshift глубина таймшифта
 * @property adultOnly 1 for adult channels
 * @property hd 1 for HD channels, null when unknown
 * @property storageTime глубина архива в секундах
 * @property isActive 1 when the channel is active; only active channels are shown
 */
data class ChannelInfo(
    val id: Int,
    val name: String,
    val names: HashMap<String, String>,
    val logoUrl: String,
    val keycode: String,
    val genre: Genre,
    val aspect: String,
    val type: String,
    val timeshift: Int,
    val adultOnly: Int,
    val hd: Int?,
    val storageTime: Long,
    val isActive: Int
) {

    /**
     * Жанр канала; becomes the channel's PlaylistCategory.
     * @property iconUrl адрес иконки жанра
     */
    data class Genre(
        val id: Int,
        val name: String,
        val names: HashMap<String, String>,
        val priority: Int,
        val iconUrl: String
    )
}

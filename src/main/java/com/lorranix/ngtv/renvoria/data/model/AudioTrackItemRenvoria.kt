/*
 * Wraps an AudioTrack as a TrackItem, labelled by its display name, else its original language,
 * else "--".
 */
package com.lorranix.ngtv.renvoria.data.model

import audio.track.TrackItem

class AudioTrackItemRenvoria(
    val audioTrack: AudioTrack,
) : TrackItem(
    TrackItem.TrackLabel(audioTrack.displayName ?: audioTrack.langOriginal ?: "--"),
    null,
    false,
    audioTrack.isActive == true
)

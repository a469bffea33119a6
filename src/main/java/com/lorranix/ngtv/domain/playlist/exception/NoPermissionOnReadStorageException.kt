package com.lorranix.ngtv.domain.playlist.exception

/** A playlist file on the device cannot be read: storage permission was not granted. */
class NoPermissionOnReadStorageException : RuntimeException("No permission to read the storage")

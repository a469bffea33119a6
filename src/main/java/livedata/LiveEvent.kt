package livedata

/** The same one-off event LiveData under the name the QR auth flow uses. */
class LiveEvent<T> : EventLiveData<T>()

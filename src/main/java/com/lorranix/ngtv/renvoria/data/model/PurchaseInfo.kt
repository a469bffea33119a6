package com.lorranix.ngtv.renvoria.data.model

/**
 * Gson model of a video's "purchase_info" object. The app reads none of its keys; the object is
 * kept only so that VideoDetail parses.
 */
class PurchaseInfo

/*
 * Makes the mediateka presenter a StageController without adding members of its own.
 */
package com.lorranix.ngtv.mediateka

import app.player.StageController

interface MediatekaPresenter2 : StageController

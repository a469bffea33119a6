/*
 * Joins ViewContext and StageController into one type with no members of its own.
 */
package ui.stage

import app.player.StageController
import app.view.ViewContext

interface StageView : ViewContext, StageController

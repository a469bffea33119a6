package com.lorranix.ngtv.ui.portraitmenu.views

import app.tabs.TabClickListener

/*
 * The tab clicks in the form PortraitMenuChanelView calls them, one for each of its four tabs:
 * tab 1 categories, tab 2 channels, tab 3 the programmes, tab 4 the telecast info.
 */

internal fun TabClickListener.onCategoryClick() = onCategoryTabClick()

internal fun TabClickListener.onChannelClick() = onChannelTabClick()

internal fun TabClickListener.onTelecastClick() = onProgramTabClick()

internal fun TabClickListener.onTelecastInfoClick() = onTelecastTabClick()

package com.lorranix.ngtv.ui.homemenu

/** The pages shown in the home menu's content pane are BaseHomeFragments. */
typealias BaseContentFragment = BaseHomeFragment

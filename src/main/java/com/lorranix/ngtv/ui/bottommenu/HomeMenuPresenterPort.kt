/*
 * Presenter that drives a bottom menu view: showing the menu routes item clicks back to the view,
 * and closeAction runs when the view reports the menu closed or when the presenter detaches.
 */
package com.lorranix.ngtv.ui.bottommenu

import com.lorranix.ngtv.ui.homemenu.item.MenuItem2

class HomeMenuPresenterPort {
    private var view: BottomMenuView? = null
    private var presenterRouter: TariffListener? = null
    var closeAction: () -> Unit = {}

    private fun onClickItem(item: MenuItem2) {
        view?.showMenuItem(item)
    }

    fun bindView(view: BottomMenuView) {
        this.view = view
        view.setOpenedMenu {
            if (!it) closeAction.invoke()
        }
    }

    fun refreshView() {
        view?.resetMenu()
    }

    fun refreshMenu() {
        view?.handleBack()
    }

    fun showMenu() {
        view?.openMenu {
            onClickItem(it)
        }
    }

    fun hideMenu() {
        view?.openTariffs()
    }


    fun detachView() {
        closeAction.invoke()
        // After this, every view call becomes a no-op through the safe calls.
        view = null
        presenterRouter = null
    }

    fun dismissMenu() {
        view?.updateHeader()
    }

}

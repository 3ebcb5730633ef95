package com.lanreto.gb.mvp.presenter

/**
 * What a screen does with its presenter: start it once the screen is set up, destroy it with the
 * screen.
 */
interface PresenterContract {
    fun start()
    fun destroy()
}

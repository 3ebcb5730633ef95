package app.view

/**
 * The other name of BaseView2, which the listener-style views extend.
 */
interface BaseView : BaseView2

/*
 * Declares no members, so it is BaseView under another type name.
 */
package app.view

interface SimpleListener : BaseView

/*
 * Marker interface with no members of its own beyond those of BaseView2.
 */
package app.view

interface PlainView : BaseView2 {
}

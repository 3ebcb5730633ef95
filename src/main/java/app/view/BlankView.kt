/*
 * Marker interface that adds no methods beyond those inherited from BaseView2.
 */
package app.view

interface BlankView : BaseView2 {
}

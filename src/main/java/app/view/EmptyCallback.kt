/*
 * Adds no members, so implementers get only what BaseView2 declares.
 */
package app.view

interface EmptyCallback : BaseView2 {

}

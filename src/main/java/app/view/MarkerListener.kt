/*
 * Adds nothing beyond BaseView, so only the type name sets implementers apart.
 */
package app.view

interface MarkerListener : BaseView

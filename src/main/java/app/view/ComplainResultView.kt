/*
 * Declares no members, so implementers need only meet BaseView's contract.
 */
package app.view

interface ComplainResultView : BaseView

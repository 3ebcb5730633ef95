/*
 * Adds no members, so implementing it means meeting BaseView's contract alone.
 */
package app.view

interface BaseListener : BaseView

/*
 * Extends d, and through d also a, while declaring no members.
 */
package d3

interface f : d

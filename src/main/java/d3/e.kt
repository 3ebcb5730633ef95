/*
 * Extends b, so it also inherits c and a, and adds no members.
 */
package d3

interface e : b

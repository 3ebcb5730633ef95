/*
 * Extends a directly, on a branch separate from the b and c chain.
 */
package d3

interface d : a

/*
 * Extends b alongside e, inheriting c and a, and adds no members.
 */
package d3

interface h : b

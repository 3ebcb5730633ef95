/*
 * Extends a directly and declares no members of its own.
 */
package d3

interface c : a

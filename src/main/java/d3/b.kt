/*
 * Extends c, and through c also a, while declaring no members.
 */
package d3

interface b : c

/*
 * Extends d3.a and nests an interface named a; spelling out d3.a keeps the nested type from naming
 * itself as its supertype.
 */
package d3

interface g : d3.a {
    interface a : d3.a
}

/*
 * Nameless Origin singleton that originOf returns as its second choice.
 */
package descriptors

object NoOrigin : Origin()

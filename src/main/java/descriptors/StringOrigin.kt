/*
 * Origin carrying the name that originOf read from a parameter's annotation.
 */
package descriptors

class StringOrigin(
    val name: String
) : Origin()

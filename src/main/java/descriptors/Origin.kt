/*
 * Sealed root of parameter origins, either a StringOrigin with a name or NoOrigin.
 */
package descriptors

sealed class Origin

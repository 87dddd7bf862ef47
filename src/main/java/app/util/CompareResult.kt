/*
 * Pairs an optional placeholder value with a flag for an empty configurable path-segment match.
 */
package app.util

data class CompareResult(val placeholderValue: String?,val isEmptyConfigurablePathSegmentMatch: Boolean)

/*
 * Turns a compiled coroutine continuation into a StackTraceElement using its DebugMetadata
 * annotation. getLabel reads the state machine's current step by reflection, and that step indexes
 * the annotation's line table. ModuleNameResolver prefixes the class name with the Java module
 * name when it finds one.
 */
package app.coroutines.internal

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

internal object DebugMetadataReader {
    internal fun getStackTraceElement(base: BaseContinuationImpl): StackTraceElement? {
        val debugMetadata = getDebugMetadataAnnotation(base) ?: return null
        checkDebugMetadataVersion(1, debugMetadata.version)

        val label = getLabel(base)
        // The stored label is decremented first, so a stored 0 gives -1 (no line) and a stored 3
        // reads lineNumbers[2].
        val lineNumber = if (label < 0) -1 else debugMetadata.lineNumbers[label]

        val moduleName = ModuleNameResolver.moduleName(base)
        val baseClassName = if (moduleName == null) debugMetadata.className else "$moduleName/${debugMetadata.className}"
        return StackTraceElement(
            baseClassName,
            debugMetadata.methodName,
            debugMetadata.sourceFile,
            lineNumber
        )
    }

    internal fun checkDebugMetadataVersion(expected: Int, actual: Int) {
        // A metadata version newer than expected throws IllegalStateException; equal or older
        // versions pass.
        check (actual <= expected) {
            "Debug metadata version mismatch. Expected: $expected, got $actual. Please update the Kotlin standard library."
        }
    }

    internal fun getDebugMetadataAnnotation(base: BaseContinuationImpl): DebugMetadata? =
        base::class.java.getAnnotation(DebugMetadata::class.java)

    // Reads the state machine's "label" field; -1 when it is missing or unreadable
    internal fun getLabel(base: BaseContinuationImpl): Int {
        return try {
            val field = base::class.java.getDeclaredField("label").apply { isAccessible = true }
            // A value that is not an Int counts as 0, which the subtraction turns into -1.
            val value = field[base] as? Int ?: 0
            value - 1
        } catch (e: Exception) {
            -1
        }
    }
}

package descriptors

import hr.y_2

/**
 * Replacement type and nullability applied to an old parameter by createValueParameters.
 */
class TypedParameter(
    val type: y_2,
    val nullable: Boolean
)

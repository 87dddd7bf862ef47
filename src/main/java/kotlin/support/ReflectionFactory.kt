/*
 * Basic reflection support: class lookups wrap the Java class, function and property references
 * are returned as they are, and lambdas are rendered from their first generic interface.
 */
package kotlin.support

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

open class ReflectionFactory {
  open fun getKClass(jClass: Class<*>): KClass<*> = KClassImpl(jClass)
  open fun getContainer(jClass: Class<*>, moduleName: String): KDeclarationContainer = ClassReference(jClass, moduleName)
  open fun function(function: FunctionReference): KFunction<*> = function
  open fun property1(property: PropertyReference1): KProperty1<*, *> = property
  open fun mutableProperty1(property: MutablePropertyReference1): KMutableProperty1<*, *> = property

  open fun renderLambdaType(function: Function<*>): String {
    val type = function.javaClass.genericInterfaces[0].toString()
    // The 21 characters removed are the kotlin.jvm.functions. prefix, so
    // kotlin.jvm.functions.Function1<...> renders as Function1<...>, and other types are returned
    // whole.
    return if (type.startsWith("kotlin.jvm.functions.")) type.substring(21) else type
  }

  open fun renderLambda(lambda: Lambda<*>): String = renderLambdaType(lambda)
}

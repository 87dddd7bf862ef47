/*
 * Static entry points that forward each reflection request to one factory, chosen when the object
 * initialises: a FullReflectionFactory when it can be instantiated and cast, otherwise the plain
 * ReflectionFactory.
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
import reflection.FullReflectionFactory

public object Reflection {
  /**
   * Any of the four caught failures selects the basic factory, so only other exceptions escape and
   * fail the initialisation of this object.
   */
  private val factory: ReflectionFactory = try {
    FullReflectionFactory::class.java.newInstance() as ReflectionFactory
  } catch (e: ClassCastException) {
    ReflectionFactory()
  } catch (e: ClassNotFoundException) {
    ReflectionFactory()
  } catch (e: InstantiationException) {
    ReflectionFactory()
  } catch (e: IllegalAccessException) {
    ReflectionFactory()
  }

  /**
   * One zero-length array, allocated once and shared by every caller.
   */
  @JvmField
  val EMPTY_KCLASSES: Array<KClass<*>> = emptyArray()

  @JvmStatic
  fun function(f: FunctionReference): KFunction<*> = factory.function(f)

  @JvmStatic
  fun getKClass(jClass: Class<*>): KClass<*> = factory.getKClass(jClass)

  @JvmStatic
  fun getContainer(jClass: Class<*>): KDeclarationContainer = factory.getContainer(jClass, "")

  @JvmStatic
  fun getContainer(jClass: Class<*>, moduleName: String): KDeclarationContainer = factory.getContainer(jClass, moduleName)

  @JvmStatic
  fun mutableProperty1(f: MutablePropertyReference1): KMutableProperty1<*, *> = factory.mutableProperty1(f)

  @JvmStatic
  fun property1(f: PropertyReference1): KProperty1<*, *> = factory.property1(f)

  @JvmStatic
  fun renderLambdaType(f: Function<*>): String = factory.renderLambdaType(f)

  @JvmStatic
  fun renderLambda(lambda: Lambda<*>): String = factory.renderLambda(lambda)
}

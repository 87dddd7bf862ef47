package app.reflect.info;

import reflection.FieldInfo;

/**
 * Describes one class; getSuperInfo links each description to its superclass's.
 */
public interface ClassInfo {

	/**
	 * @return ClassType
	 */
	Class<?> getClassType();

	/**
	 * @return Super class information
	 */
	ClassInfo getSuperInfo();

	/**
	 * @return Fields of this class
	 */
	FieldInfo[] getFields();
}

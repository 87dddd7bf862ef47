package app.reflect.info;

/**
 * Maps a Class object to its ClassInfo description.
 */
public interface ClassInfoResolver {

	/**
	 * @param klass the class to describe
	 * @return ClassInfo
	 */
	ClassInfo resolve(Class<?> klass);
}

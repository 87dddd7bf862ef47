package functions;

/**
 * A functional interface (callback) that computes a value based on the input value.
 * 
 * @param <T>
 *            the input type
 * @param <R>
 *            the output type
 */
public interface ThrowingFunction<T, R> {
	/**
	 * Calculate the function result based on the given input value.
	 * 
	 * @param t
	 *            the value
	 * @return the result
	 * @throws Exception
	 *             on error
	 */
	R apply(T t) throws Exception;
}

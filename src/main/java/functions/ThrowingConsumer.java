package functions;

/**
 * A functional interface (callback) that accepts a single value and may throw an exception.
 * 
 * @param <T>
 *            type of the input to the operation
 */
public interface ThrowingConsumer<T> {
	/**
	 * Performs this operation on the given argument.
	 * 
	 * @param t
	 *            the input argument
	 * @throws Exception
	 *             on error
	 */
	void accept(T t) throws Exception;
}

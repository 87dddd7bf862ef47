package functions;

/**
 * Represents a predicate (boolean-valued function) of one argument; or throws an exception.
 * 
 * @param <T>
 *            the type of the input to the predicate
 */
public interface ThrowingPredicate<T> {
	/**
	 * Evaluates this predicate on the given argument.
	 * 
	 * @param t
	 *            the input argument
	 * @return {@code true} if the input argument matches the predicate, {@code false} otherwise
	 * @throws Exception
	 *             on error
	 */
	boolean test(T t) throws Exception;
}

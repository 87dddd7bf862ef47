package functions;

/**
 * A functional interface (callback) with a single cancel method that may throw.
 */
public interface ThrowingAction {
	/**
	 * Cancels.
	 * 
	 * @throws Exception
	 *             on error
	 */
	void cancel() throws Exception;
}

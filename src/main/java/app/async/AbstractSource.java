package app.async;

import app.flow.BaseFlow;
import app.flow.FlowSubscriber;

/**
 * Base for a flow that also subscribes as a receiver of its own element type.
 */
public abstract class AbstractSource<T> extends BaseFlow<T> implements FlowSubscriber<T> {

}

/*
 * Declares one operation that turns a ScriptValue into an Interpreter.
 */
package la;

public interface Evaluator {
    Interpreter evaluate(ScriptValue value);
}

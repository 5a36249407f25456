/*
 * Single-method callback contract; implementers do their work inside execute.
 */
package ads.api;

public interface ActionCallback {
	public void execute();
}

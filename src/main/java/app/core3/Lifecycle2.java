/*
 * Contract of one start action plus four boolean state queries.
 */
package app.core3;

public interface Lifecycle2 {
	void start();
	boolean isRunning();
	boolean isMutable();
	boolean isClosed();
	boolean isReady();

}

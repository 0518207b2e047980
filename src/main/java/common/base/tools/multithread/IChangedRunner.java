/*
 * Marker for Runnable tasks; adds nothing beyond Runnable's run method.
 */
package common.base.tools.multithread;

public interface IChangedRunner extends Runnable {
}

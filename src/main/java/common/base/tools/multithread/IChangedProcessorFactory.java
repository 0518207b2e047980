/*
 * Supplies IChangedProcessor instances; implementations decide whether each is new.
 */
package common.base.tools.multithread;

public interface IChangedProcessorFactory {
    public IChangedProcessor getProcessor();
}

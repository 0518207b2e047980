/*
 * Hands back changed items in a raw BlockingQueue, with maxSize as requested batch size.
 */
package common.base.tools.multithread;

import java.util.concurrent.BlockingQueue;

public interface IChangedScanner {
    public BlockingQueue getChanged(int maxSize);/* Maybe changes.size != maxSize */
}

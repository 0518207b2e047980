package common.base.tools.multithread;

/**
 * Callbacks for handling one changed context, including the error that stopped it.
 */
public interface IChangedProcessor {
    public boolean isReady(Object ctx);//Self-determine when the changed is ready?
    public void onStart(Object ctx);
    public void onChanged(Object ctx);
    public void onError(Object ctx, Exception err);
    public void onEnd(Object ctx);
}

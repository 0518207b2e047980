/*
 * Contract returning message text for an error code, system message and extra detail.
 */
package common.base.tools.error;

public interface IApiErrMsgGetter { //ErrorCode, sysErrMsg, errExtMsg
    public String get(int errCode, String sysErrMsg, String errExtMsg);
}

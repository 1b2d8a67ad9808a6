// Stand-in for the vendor's risk-check module (com.mivaro.mobile.epa.riskcheckmanager, not in the tree and not
// served): the logon request the risk check may send on the caller's behalf.
package com.mivaro.mobile.epa.riskcheckmanager.common;

public class RcmLogonRequest {

    public interface RcmLogonReq {
    }
}

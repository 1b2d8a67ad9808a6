package com.mivaro.mobile.epa.logonpwdmanager.model;

import java.util.ArrayList;

/**
 * The answer of the verify-method query: the session the later steps send, and the methods offered.
 */
public class MethodsResult {

    public String session;
    public ArrayList<VerifyMethod> methods = new ArrayList<>();
}

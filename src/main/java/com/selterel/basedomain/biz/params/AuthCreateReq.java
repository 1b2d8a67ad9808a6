package com.selterel.basedomain.biz.params;

import com.selterel.basedomain.biz.base.BaseParam;

/**
 * Asks for a new host certification application (a fresh serial number) for the signed-in user.
 */
public class AuthCreateReq extends BaseParam {
}

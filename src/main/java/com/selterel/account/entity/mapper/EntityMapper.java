/*
 * Turns account-screen values into request and response shapes. A page type becomes the numeric
 * code string that a verification-code request expects, and a passport response is reduced to a
 * success flag and an error message.
 */
package com.selterel.account.entity.mapper;

import com.selterel.account.entity.BaseRsp;
import com.selterel.account.entity.PassportResp;
import com.selterel.account.entity.ReqType;

import javax.inject.Inject;

public class EntityMapper {

    @Inject
    public EntityMapper() {
    }
    //       将 注册/忘记密码/绑定手机 的页面类型 转为 接口可用的数值
    public String getVercodeType(ReqType type) {
        String typeString = null;
        // A null type makes the switch throw NullPointerException. A constant not listed here
        // leaves typeString null, and that null is returned. For example, FORGET gives "1" and
        // QUICK_LOGIN gives "4".
        switch (type) {
            case REGISTER:
                typeString = "2";
                break;
            case FORGET:
                typeString = "1";
                break;
            case BINDPHONE:
                typeString = "3";
                break;
            case QUICK_LOGIN:
                typeString = "4";
        }
        return typeString;
    }

    // 将PassportResp转为BaseRsp
    public BaseRsp convertPassPortResp(PassportResp resp) {
        BaseRsp baseRsp = new BaseRsp();
        // Only the success flag and the error message are copied from resp into the new BaseRsp.
        baseRsp.setSuccess(resp.isSuccess());
        baseRsp.setErrorMsg(resp.getError_msg());
        return baseRsp;
    }

}

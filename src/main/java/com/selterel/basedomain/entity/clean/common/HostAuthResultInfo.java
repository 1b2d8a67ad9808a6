/*
 * Holds one identity-check result in public fields filled by a single constructor.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class HostAuthResultInfo implements Serializable {
    public String uid; //用户的uid
    public String serialNum;//sdkType，为1表示蓝灯的唯一标识，为2表示苏宁的requestNo
    public int sdkType; //1 表示芝麻分，2表示苏宁金融
    public String idNum; //真实身份证号
    public String userName; //用户姓名

    /**
     * Copies each argument into its field, with iSdkType going to sdkType; nothing is validated or
     * null-checked.
     */
    public HostAuthResultInfo(String uid, String serialNum, int iSdkType, String idNum, String userName) {
        this.uid = uid;
        this.serialNum = serialNum;
        this.sdkType = iSdkType;
        this.idNum = idNum;
        this.userName = userName;
    }
}

package com.mivaro.livenessauthentication;

/**
 * 认证结果枚举
 */
public enum AuthResult {
    /**
     * 认证过程成功。（认证功能正常运转; 用户完成了所有流程）
     */
    SUCCESS,
    /**
     * 认证过程失败。（认证功能正常运转；但识别结果是用户非本人）
     */
    FAILURE,
    /**
     * 认证被取消。（用户手动低取消认证, 包括任何原因的退出行为）
     */
    CANCEL,
}

package com.selterel.basedomain.biz.jump;

public interface JumpAppUseGroup {
}

package com.selterel.basedomain.biz.scheme.jump;

public interface JumpCallback {
}

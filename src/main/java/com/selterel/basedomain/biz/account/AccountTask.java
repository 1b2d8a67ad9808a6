package com.selterel.basedomain.biz.account;

public interface AccountTask {
}

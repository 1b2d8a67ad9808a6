package com.selterel.basedomain.account;

public interface AccountHolder {
}

package com.selterel.basedomain.biz.base;

public interface BaseView {
}

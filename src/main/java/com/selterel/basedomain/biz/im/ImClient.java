package com.selterel.basedomain.biz.im;

public class ImClient {
}

package com.selterel.basedomain.biz.msg.entity;

public class MessageTypes {
}

package com.selterel.basedomain.dns;

public class HostResolver {
}

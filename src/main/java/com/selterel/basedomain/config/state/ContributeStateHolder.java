package com.selterel.basedomain.config.state;

public class ContributeStateHolder {
}

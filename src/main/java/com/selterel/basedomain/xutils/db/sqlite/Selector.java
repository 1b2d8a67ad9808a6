package com.selterel.basedomain.xutils.db.sqlite;

public class Selector {
}

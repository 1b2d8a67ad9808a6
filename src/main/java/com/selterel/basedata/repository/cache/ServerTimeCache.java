package com.selterel.basedata.repository.cache;

public class ServerTimeCache {
}

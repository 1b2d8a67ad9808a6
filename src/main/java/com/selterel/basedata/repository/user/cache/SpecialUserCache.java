package com.selterel.basedata.repository.user.cache;

public class SpecialUserCache {
}

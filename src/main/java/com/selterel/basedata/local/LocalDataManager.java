package com.selterel.basedata.local;

public class LocalDataManager {
}

package com.selterel.datareport.report;

public class DataReporter {
}

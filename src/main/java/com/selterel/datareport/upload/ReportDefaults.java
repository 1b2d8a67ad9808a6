package com.selterel.datareport.upload;

public class ReportDefaults {
}

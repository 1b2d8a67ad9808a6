package com.selterel.basedomain.biz.report;

public class ReportContract {
}

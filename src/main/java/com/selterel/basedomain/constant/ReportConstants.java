package com.selterel.basedomain.constant;

public class ReportConstants {
}

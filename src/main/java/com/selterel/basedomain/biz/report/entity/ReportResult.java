package com.selterel.basedomain.biz.report.entity;

import java.io.Serializable;

public class ReportResult implements Serializable {
}

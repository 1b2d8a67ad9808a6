package com.selterel.basedomain.biz.report;

import java.io.Serializable;

public class ReportUseCase implements Serializable {
}

package com.selterel.basedomain.biz.viewhistory;

import java.io.Serializable;

public class DeleteViewHistoryByRoom implements Serializable {
}

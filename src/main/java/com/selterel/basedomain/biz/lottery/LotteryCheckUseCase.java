package com.selterel.basedomain.biz.lottery;

import java.io.Serializable;

public class LotteryCheckUseCase implements Serializable {
}

package com.selterel.basedomain.biz;

import java.io.Serializable;

public class SendVerCodeUseCase implements Serializable {
}

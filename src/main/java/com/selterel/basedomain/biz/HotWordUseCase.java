package com.selterel.basedomain.biz;

import java.io.Serializable;

public class HotWordUseCase implements Serializable {
}

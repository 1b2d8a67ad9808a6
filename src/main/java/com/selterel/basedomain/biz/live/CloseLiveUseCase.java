package com.selterel.basedomain.biz.live;

import java.io.Serializable;

public class CloseLiveUseCase implements Serializable {
}

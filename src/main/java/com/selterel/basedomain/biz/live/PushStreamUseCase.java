package com.selterel.basedomain.biz.live;

import java.io.Serializable;

public class PushStreamUseCase implements Serializable {
}

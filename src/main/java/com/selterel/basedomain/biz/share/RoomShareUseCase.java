package com.selterel.basedomain.biz.share;

import java.io.Serializable;

public class RoomShareUseCase implements Serializable {
}

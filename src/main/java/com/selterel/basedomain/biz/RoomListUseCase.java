package com.selterel.basedomain.biz;

import java.io.Serializable;

public class RoomListUseCase implements Serializable {
}

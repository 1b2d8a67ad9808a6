package com.selterel.basedomain.biz;

import java.io.Serializable;

public class InboxShareUseCase implements Serializable {
}

package com.selterel.basedomain.biz;

import java.io.Serializable;

public class ChatUseCase implements Serializable {
}

package com.selterel.basedomain.biz;

import java.io.Serializable;

public class InteractUseCase implements Serializable {
}

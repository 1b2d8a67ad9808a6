package com.selterel.basedomain.biz.combo;

import java.io.Serializable;

public class ComGiftUseCase implements Serializable {
}

package com.selterel.basedomain.biz.recommend;

import java.io.Serializable;

public class SuipaiRecommendUseCase implements Serializable {
}

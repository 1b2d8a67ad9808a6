package com.selterel.basedomain.biz.matchcount;

public interface MatchCountUseCase {
}

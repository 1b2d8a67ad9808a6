package com.selterel.basedomain.biz;

public interface DomainToRoomUseCase {
}

package com.selterel.basedomain.biz.base;

/**
 * Parameters of a use case built on BaseUseCase's UseCaseParam/UseCaseCallback pair.
 */
public class UseCaseParam {
}

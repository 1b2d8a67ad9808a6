package com.selterel.basedomain.biz.base;

/**
 * Parameters of a use case built on BaseUseCase's BaseParam/UseCaseCallback pair.
 */
public class BaseParam {
}

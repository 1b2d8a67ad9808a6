package com.selterel.basedomain.biz.base;

/**
 * Parameters of a use case built on BaseUseCase's BaseParams/BaseCallback pair.
 */
public class BaseParams {
}

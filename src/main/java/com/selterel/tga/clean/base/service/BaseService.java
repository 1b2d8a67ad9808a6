/*
 * Abstract root service that adds nothing to what RxService already provides.
 */
package com.selterel.tga.clean.base.service;

import com.selterel.tga.clean.base.rx.RxService;

public abstract class BaseService extends RxService {
}

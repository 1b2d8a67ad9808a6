package com.selterel.livearch.usecase;

import java.io.Serializable;

/**
 * Parameters of one use case run; each use case extends it with its own fields.
 */
public class GiftListRequest implements Serializable {
}

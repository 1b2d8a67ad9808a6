package com.selterel.basedomain.entity.clean.search;

import java.io.Serializable;

public class SearchGame implements Serializable {
}

package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class BaseListItem implements Serializable {
}

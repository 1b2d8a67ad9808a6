package com.selterel.basedomain.event;

import java.io.Serializable;

public class UserTopEvent implements Serializable {
}

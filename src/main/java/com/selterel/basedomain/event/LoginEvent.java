package com.selterel.basedomain.event;

import java.io.Serializable;

public class LoginEvent implements Serializable {
}

package com.selterel.basedomain.account;

import java.io.Serializable;

public class UserAccount implements Serializable {
}

package com.selterel.basedomain.biz;

import java.io.Serializable;

public class UserInfoUseCase implements Serializable {
}

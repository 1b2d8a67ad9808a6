package com.selterel.basedomain.biz;

import java.io.Serializable;

public class GetUploadSignUseCase implements Serializable {
}

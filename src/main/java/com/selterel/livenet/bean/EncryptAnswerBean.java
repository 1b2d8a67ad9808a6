package com.selterel.livenet.bean;

import java.io.Serializable;

public class EncryptAnswerBean implements Serializable {
}

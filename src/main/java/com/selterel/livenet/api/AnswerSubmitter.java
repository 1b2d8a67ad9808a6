package com.selterel.livenet.api;

import java.io.Serializable;

public class AnswerSubmitter implements Serializable {
}

package com.selterel.livearch.viewmodel;

/**
 * Base of the models view models deliver; modelCode is a StatusCode.
 */
public class BaseModel {
    private int modelCode = StatusCode.SUCCESS;

    public int getModelCode() {
        return modelCode;
    }

    public void setModelCode(int modelCode) {
        this.modelCode = modelCode;
    }
}

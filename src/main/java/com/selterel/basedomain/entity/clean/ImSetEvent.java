/*
 * Holds the IM settings a user has chosen: a greeting text and three int options where -1 means
 * not set. equals(ImSetEvent) compares all four, and a null or empty greeting counts as equal to
 * any other null or empty greeting.
 */
package com.selterel.basedomain.entity.clean;

import android.text.TextUtils;

/**
 * Desc：标记是否开启当前设置的任务
 */

public class ImSetEvent {

    private String greetingOption; //欢迎语设置，默认空为未设置
    private int remindOption = -1; // 提示音 -1为未设置， 0为关闭，1为打开
    private int receiveOption = -1; // 接受非关注人 -1为未设置，0为关闭，1为打开
    private int receiveGrade = -1; ////接受指定等级以上，-1为未设置，0为关闭，存在某一级为其它

    public String getGreetingOption() {
        return greetingOption;
    }

    public void setGreetingOption(String greetingOption) {
        this.greetingOption = greetingOption;
    }

    public int getReceiveGrade() {
        return receiveGrade;
    }

    public void setReceiveGrade(int receiveGrade) {
        this.receiveGrade = receiveGrade;
    }

    public int getReceiveOption() {
        return receiveOption;
    }

    public void setReceiveOption(int receiveOption) {
        this.receiveOption = receiveOption;
    }

    public int getRemindOption() {
        return remindOption;
    }

    public void setRemindOption(int remindOption) {
        this.remindOption = remindOption;
    }

    /**
     * This overload takes ImSetEvent rather than Object, so collections and Object.equals do not
     * use it. A null argument gives false. For greetings, null against "" matches, "hi" against
     * "hi" matches, and "" against "hi" fails. The int options must match exactly, -1 included. &
     * does not short-circuit, so every comparison runs.
     */
    public boolean equals(ImSetEvent vo) {
        boolean isEqual = false;
        if (vo != null) {
            isEqual = true;
            if (!TextUtils.isEmpty(greetingOption)) {
                isEqual = greetingOption.equals(vo.getGreetingOption()) & isEqual;
            } else if (!TextUtils.isEmpty(vo.getGreetingOption())) {
                isEqual = vo.getGreetingOption().equals(greetingOption) & isEqual;
            }
            isEqual = receiveGrade == vo.getReceiveGrade() & isEqual;
            isEqual = receiveOption == vo.getReceiveOption() & isEqual;
            isEqual = remindOption == vo.getRemindOption() & isEqual;
        }

        return isEqual;
    }
}

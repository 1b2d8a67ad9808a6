/*
 * A serializable holder for a task entry's image, title, content and TaskStats.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class PersonTaskInfo implements Serializable {
    public String image;         //图标
    public String title;         //标题
    public String content;      //内容
    public TaskStats stats;
}

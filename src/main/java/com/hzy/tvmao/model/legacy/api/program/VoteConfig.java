/*
 * Plain settings holder for a vote. It keeps a title, type id, deadline text, resource id, option
 * texts, and anonymous, multiple and closed flags, plus expiry minutes and an option count.
 */
package com.hzy.tvmao.model.legacy.api.program;

import java.util.List;

public class VoteConfig {

    private String title;
    private int typeId;
    private String deadline;
    private String resId;
    private List<String> options;
    private boolean anonymous;

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String text) {
        this.title = text;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Declared mid-class like the fields below; isMultiple returns false until setMultiple(true)
     * is called.
     */
    private boolean multiple;

    public void setExpireMinutes(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public String getDeadline() {
        return deadline;
    }

    /**
     * The deadline is kept as the given text; no parsing or format check happens here.
     */
    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * expireMinutes and optionCount default to 0 until their setters are called.
     */
    private int expireMinutes;
    private int optionCount;
    private boolean closed;

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getOptions.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }


}

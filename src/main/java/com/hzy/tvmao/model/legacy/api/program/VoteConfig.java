package com.hzy.tvmao.model.legacy.api.program;

import java.util.List;

/**
 * Settings for creating a vote. All fields keep their Java defaults until their setters are
 * called.
 */
public class VoteConfig {

    private String title;
    private int limit;
    private String description;
    private String cover;
    private List<String> options;
    private boolean anonymous;

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public int getLimit() {
        return limit;
    }

    public void setTypeId(int limit) {
        this.limit = limit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String text) {
        this.title = text;
    }

    /**
     * multiple is declared further down, next to its accessors.
     */
    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    private boolean multiple;

    /**
     * expireMinutes has a setter but no getter in this class.
     */
    public void setExpireMinutes(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public String getDescription() {
        return description;
    }

    public void setDeadline(String desc) {
        this.description = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setResId(String cover) {
        this.cover = cover;
    }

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

    public void setOptions(List<String> options) {
        this.options = options;
    }


}

/*
 * Holds an authentication status as plain fields: status, type, code and level as ints, and title,
 * message and content as strings. It extends BaseResult, so it can stand wherever a BaseResult is
 * expected. It has no logic: each setter stores its value unchanged, and until set the ints are 0
 * and the strings are null.
 */
package com.vivo.sdkplugin.entity;

import com.vivo.unionsdk.net.BaseResult;

public class AuthenticStatus extends BaseResult {
    private int status;
    private int type;
    private int code;
    private int level;
    private String title;
    private String message;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}

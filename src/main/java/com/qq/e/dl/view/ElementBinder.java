package com.qq.e.dl.view;

/** A view that belongs to an element. */
public interface ElementBinder {

    void setOwner(Element owner);
}

package com.qq.e.dl.h.container;

/** What a container holds. */
public interface ContainerChild {
}

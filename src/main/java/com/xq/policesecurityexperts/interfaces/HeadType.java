package com.xq.policesecurityexperts.interfaces;

/**
 * 列表条目类型标记
 */
public interface HeadType {
}

/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.xq.policesecurityexperts.core.bean;

public class PoliceBean {
}

/*
 * Groups BackPay entries under one time string and presents them as a single flat sequence.
 * Position 0 holds the time and positions 1 and up hold the entries in the order they were added.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.ArrayList;
import java.util.List;

public class BackPayBean {
    private String time;
    private List<BackPay> list;


    public BackPayBean(String time) {
        this.time = time;
        list = new ArrayList<>();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<BackPay> getList() {
        return list;
    }

    public void setList(List<BackPay> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BackPayBean{" +
            "time='" + time + '\'' +
                ", list=" + list +
            '}';
    }

    public int size() {
        // Counts the time header as one slot. For example, three entries give a size of 4.
        return list.size()+1;
    }

    public Object getItem(int position) {
        if (position==0)
            return time;
        // Positions after the header shift down by one. Position 1 returns the first entry, and a
        // position of size() or more throws.
        return list.get(position-1);
    }

    public void addItem(BackPay item) {
        list.add(item);
    }
}

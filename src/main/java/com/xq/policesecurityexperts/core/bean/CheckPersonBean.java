package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

/**
 * A checker of a spot inspection. Travels in intents as ArrayList extras, so it is Serializable.
 * check is "0" when the person is selected and "1" when not.
 */
public class CheckPersonBean implements Serializable {

    private String id;
    private String name;
    private String mobile;
    private String check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}

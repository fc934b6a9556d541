package com.welnoto.shzx.model;

/**
 * A period of the K-line strip: its label and the type parameter it requests.
 */
public class KLineModel {

    private String name;
    private String nameType;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

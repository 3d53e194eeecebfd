package com.ixrorix.sepcook.bean.cpitem;

/**
 * One material of a recipe: its name and amount.
 */
public class MaterialBean {
    private String mname;
    /**
     * Text, shown exactly as given.
     */
    private String amount;

    public String getMname() {
        return mname;
    }

    public String getAmount() {
        return amount;
    }
}

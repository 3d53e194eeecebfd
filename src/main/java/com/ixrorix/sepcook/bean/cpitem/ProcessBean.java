package com.ixrorix.sepcook.bean.cpitem;

/**
 * One step of a recipe: its text and picture address.
 */
public class ProcessBean {
    private String pcontent;
    /**
     * Null or empty hides the step's picture in StepAdapter.
     */
    private String pic;

    public String getPcontent() {
        return pcontent;
    }

    public String getPic() {
        return pic;
    }
}

/*
 * One recipe from the recipe API. It is the result of CpDetailItemBean and each entry of
 * CpItemRootBean's list. It holds the id, name, tag, content and picture, plus the materials and
 * steps that MetarialAdapter and StepAdapter take through their null-tolerant setData.
 */
package com.ixrorix.sepcook.bean.cpitem;

import java.util.List;

/**
 * One recipe; list answers may leave material and process out (null).
 */
public class CpDetailBean {
    private int id;
    private String name;
    private String tag;
    private String content;
    private String pic;
    private List<MaterialBean> material;
    private List<ProcessBean> process;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }
}

package com.lg.smartinverterpayback.lcc.data;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Step 5 of the wizard: which systems are ticked, and each system's choices keyed by its title.
 */
public class LccStep5Data {
    private List<Boolean> checkedList;
    private LinkedHashMap<String, LccExpendData> expandableListDetail;

    public List<Boolean> getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(List<Boolean> checkedList) {
        this.checkedList = checkedList;
    }

    public LinkedHashMap<String, LccExpendData> getExpandableListDetail() {
        return expandableListDetail;
    }

    public void setExpandableListDetail(LinkedHashMap<String, LccExpendData> expandableListDetail) {
        this.expandableListDetail = expandableListDetail;
    }
}

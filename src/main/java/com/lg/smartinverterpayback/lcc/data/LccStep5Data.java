package com.lg.smartinverterpayback.lcc.data;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Step 5 of the wizard: which systems are ticked, and each system's choices keyed by its title.
 */
public class LccStep5Data {
    private List<Boolean> CheckedList;
    private LinkedHashMap<String, LccExpendData> ExpandableListDetail;

    public List<Boolean> getCheckedList() {
        return CheckedList;
    }

    public void setCheckedList(List<Boolean> checkedList) {
        this.CheckedList = checkedList;
    }

    public LinkedHashMap<String, LccExpendData> getExpandableListDetail() {
        return ExpandableListDetail;
    }

    public void setExpandableListDetail(LinkedHashMap<String, LccExpendData> expandableListDetail) {
        this.ExpandableListDetail = expandableListDetail;
    }
}

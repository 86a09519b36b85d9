/*
 * Wraps one map from string keys to LccSystemCostData; the getter hands back the stored map
 * itself, so edits made through it change this object's contents.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.util.HashMap;

public class LccStep6Data {
    private HashMap<String, LccSystemCostData> systemCostDataHashMap;

    public HashMap<String, LccSystemCostData> getSystemCostDataHashMap() {
        return systemCostDataHashMap;
    }

    public void setSystemCostDataHashMap(HashMap<String, LccSystemCostData> systemCostDataHashMap) {
        this.systemCostDataHashMap = systemCostDataHashMap;
    }

}

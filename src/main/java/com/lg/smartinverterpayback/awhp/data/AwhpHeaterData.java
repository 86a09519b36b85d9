/*
 * Holds a version string and a product list that starts empty, not null.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.util.ArrayList;
import java.util.List;

public class AwhpHeaterData {

    public String version;
    public List<AwhpHeaterProductData> product_list = new ArrayList<>();

}

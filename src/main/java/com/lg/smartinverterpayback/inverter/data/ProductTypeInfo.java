/*
 * Gson model holding a product type name and a _lang variant of it, both empty by default.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class ProductTypeInfo {
    @SerializedName("product_type_name")
    public String product_type_name = "";
    @SerializedName("product_type_name_lang")
    public String product_type_name_lang = "";
}

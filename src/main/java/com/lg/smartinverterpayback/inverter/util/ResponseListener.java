/*
 * A callback pair that receives either a result object or an error message.
 */
package com.lg.smartinverterpayback.inverter.util;

public interface ResponseListener {

    void onResponse(Object mResponse);

    void onError(String response);
}

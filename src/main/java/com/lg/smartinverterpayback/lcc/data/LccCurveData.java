/*
 * Public-field holder for a curve's type, system code and three four-coefficient sets.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccCurveData {
public String type, systemCode;
    public double iaA, iaB, iaC, iaD;
    public double oaA, oaB, oaC, oaD;
    public double plrA, plrB, plrC, plrD;

    public LccCurveData() {}
}

package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: a value that does not fit the type of its field.
 */
public class JCO$ConversionException extends JCO$Exception {

    static final int CONVERSION = 3;

    public JCO$ConversionException(String message) {
        super(CONVERSION, "CONVERSION", message);
    }
}

package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: an exception raised in ABAP, identified by its key.
 */
public class JCO$AbapException extends JCO$Exception {

    static final int ABAP_EXCEPTION = 4;

    public JCO$AbapException(String key, String message) {
        super(ABAP_EXCEPTION, key, message);
    }
}

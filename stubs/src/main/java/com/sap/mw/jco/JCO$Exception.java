package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: an error of the JCo library or of the SAP system, with its group and key.
 */
public class JCO$Exception extends RuntimeException {

    static final int COMMUNICATION = 1;
    static final int SYSTEM_FAILURE = 2;
    /** No free connection in a client pool: the group that MaterialSearch tests for. */
    static final int RESOURCE = 106;

    private final int group;
    private final String key;

    public JCO$Exception(int group, String key, String message) {
        super(message);
        this.group = group;
        this.key = key;
    }

    public int getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }
}

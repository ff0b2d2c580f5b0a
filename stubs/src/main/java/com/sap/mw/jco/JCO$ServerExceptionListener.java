package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: receives the errors of JCo servers (see JCO.addServerExceptionListener).
 */
public interface JCO$ServerExceptionListener {

    void serverExceptionOccurred(JCO$Server server, Exception exception);
}

package com.sap.mw.jco;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for SAP JCo 2 (com.sap.mw.jco): field types, client pools, server exception listeners
 * and the trace level. It talks to the stand-in SAP system (SapSystem) over a socket.
 */
public class JCO {

    public static final int TYPE_CHAR = 0;
    public static final int TYPE_INT = 8;
    public static final int TYPE_TABLE = 99;

    static int traceLevel;

    private static final List<JCO$ServerExceptionListener> listeners = new CopyOnWriteArrayList<>();
    private static final JCO$PoolManager clientPoolManager = new JCO$PoolManager();

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    public static void addServerExceptionListener(JCO$ServerExceptionListener listener) {
        listeners.add(listener);
    }

    static void serverError(JCO$Server server, Exception exception) {
        for (JCO$ServerExceptionListener listener : listeners) {
            listener.serverExceptionOccurred(server, exception);
        }
    }

    public static JCO$PoolManager getClientPoolManager() {
        return clientPoolManager;
    }

    /** The login holds jco.client.ashost and jco.client.sysnr, the system's host and number. */
    public static void addClientPool(String name, int maxConnections, Properties login) {
        clientPoolManager.add(new JCO$Pool(name, maxConnections, login));
    }

    public static JCO$Client getClient(String poolName) {
        return clientPoolManager.getPool(poolName).getClient();
    }

    public static void releaseClient(JCO$Client client) {
        client.pool.release(client);
    }

    /** The gateway port of a system number ("00") or gateway service ("sapgw00"): 3300 plus the number. */
    static int port(String systemNumber) {
        return 3300 + Integer.parseInt(systemNumber.substring(systemNumber.length() - 2));
    }
}

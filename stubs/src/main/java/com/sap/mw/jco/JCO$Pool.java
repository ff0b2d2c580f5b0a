package com.sap.mw.jco;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Properties;

/**
 * Stand-in for SAP JCo 2: a pool of at most maxConnections connected clients of one login.
 */
public class JCO$Pool {

    final String name;
    private final int maxConnections;
    private final Properties login;
    private final Deque<JCO$Client> free = new ArrayDeque<>();
    private int open;

    JCO$Pool(String name, int maxConnections, Properties login) {
        this.name = name;
        this.maxConnections = maxConnections;
        this.login = login;
    }

    synchronized JCO$Client getClient() {
        JCO$Client client = free.poll();
        if (client == null) {
            if (open == maxConnections) {
                throw new JCO$Exception(JCO$Exception.RESOURCE, "RESOURCE",
                        "all " + maxConnections + " connections of pool " + name + " are in use");
            }
            client = new JCO$Client(login.getProperty("jco.client.ashost"),
                    JCO.port(login.getProperty("jco.client.sysnr")), this);
            client.connect();
            open++;
        }
        return client;
    }

    synchronized void release(JCO$Client client) {
        free.push(client);
    }
}

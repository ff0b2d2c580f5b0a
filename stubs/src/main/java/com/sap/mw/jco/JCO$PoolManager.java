package com.sap.mw.jco;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SAP JCo 2: the client pools by name.
 */
public class JCO$PoolManager {

    private final Map<String, JCO$Pool> pools = new HashMap<>();

    public synchronized JCO$Pool getPool(String name) {
        return pools.get(name);
    }

    synchronized void add(JCO$Pool pool) {
        pools.put(pool.name, pool);
    }
}

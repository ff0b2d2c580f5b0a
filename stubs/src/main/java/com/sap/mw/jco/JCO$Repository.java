package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: a repository that fetches the metadata it lacks from the SAP system,
 * through a client of the named pool.
 */
public class JCO$Repository extends JCO$BasicRepository {

    private final String poolName;

    public JCO$Repository(String name, String poolName) {
        super(name);
        this.poolName = poolName;
    }

    JCO$MetaData fetch(String name) {
        JCO$Client client = JCO.getClient(poolName);
        try {
            return (JCO$MetaData) client.call("METADATA", name);
        } finally {
            JCO.releaseClient(client);
        }
    }
}

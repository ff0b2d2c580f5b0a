package com.sap.mw.jco;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SAP JCo 2: a repository that holds the metadata added to its cache.
 */
public class JCO$BasicRepository implements IRepository {

    private final Map<String, JCO$MetaData> cache = new HashMap<>();

    public JCO$BasicRepository(String name) {
    }

    public void addFunctionInterfaceToCache(JCO$MetaData function) {
        add(function);
    }

    public void addStructureDefinitionToCache(JCO$MetaData structure) {
        add(structure);
    }

    public JCO$MetaData getFunctionTemplate(String name) {
        return metaData(name);
    }

    synchronized JCO$MetaData metaData(String name) {
        JCO$MetaData metaData = cache.get(name);
        if (metaData == null && (metaData = fetch(name)) != null) {
            add(metaData);
        }
        return metaData;
    }

    /** Metadata that the cache lacks; this repository has none beyond its cache. */
    JCO$MetaData fetch(String name) {
        return null;
    }

    private void add(JCO$MetaData metaData) {
        metaData.repository = this;
        cache.put(metaData.getName(), metaData);
    }
}

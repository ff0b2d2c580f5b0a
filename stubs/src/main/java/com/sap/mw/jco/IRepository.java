package com.sap.mw.jco;

/**
 * Stand-in for SAP JCo 2: a repository of function and structure metadata.
 */
public interface IRepository {

    void addFunctionInterfaceToCache(JCO.MetaData function);

    void addStructureDefinitionToCache(JCO.MetaData structure);

    /** The function's metadata, from which getFunction() makes a function to fill and run. */
    JCO.MetaData getFunctionTemplate(String name);
}

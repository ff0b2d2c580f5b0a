package com.sap.mw.jco;

import java.io.Serializable;

/**
 * Stand-in for SAP JCo 2: one call of a function, with its import parameters and its table
 * parameters.
 */
public class JCO$Function implements Serializable {

    private final String name;
    private JCO$Record imports;
    private JCO$Record tables;

    JCO$Function(JCO$MetaData function, JCO$BasicRepository repository) {
        name = function.getName();
        JCO$MetaData importList = new JCO$MetaData(name);
        JCO$MetaData tableList = new JCO$MetaData(name);
        for (JCO$MetaData.Field field : function.fields) {
            (field.type == JCO.TYPE_TABLE ? tableList : importList).fields.add(field);
        }
        imports = new JCO$Record(importList);
        tables = new JCO$Record(tableList);
        for (JCO$MetaData.Field field : tableList.fields) {
            tables.setValue(new JCO$Table(repository.metaData(field.structure)), field.name);
        }
    }

    public String getName() {
        return name;
    }

    public JCO$Record getImportParameterList() {
        return imports;
    }

    public JCO$Record getTableParameterList() {
        return tables;
    }

    void marshal() {
        imports.marshal();
        tables.marshal();
    }

    /** Takes the parameters of the function that the other side returned. */
    void copy(JCO$Function returned) {
        imports = returned.imports;
        tables = returned.tables;
    }
}

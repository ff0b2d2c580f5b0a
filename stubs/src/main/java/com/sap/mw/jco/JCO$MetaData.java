package com.sap.mw.jco;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SAP JCo 2: the fields of a structure, or the parameters of a function, with their
 * types and lengths. A table parameter names the structure of its rows.
 */
public class JCO$MetaData implements Serializable {

    static class Field implements Serializable {
        final String name;
        final int type;
        final int length;
        final String structure;

        Field(String name, int type, int length, String structure) {
            this.name = name;
            this.type = type;
            this.length = length;
            this.structure = structure;
        }
    }

    private final String name;
    final List<Field> fields = new ArrayList<>();
    /** The repository that resolves the structures of table parameters. */
    transient JCO$BasicRepository repository;

    public JCO$MetaData(String name) {
        this.name = name;
    }

    public void addInfo(String name, int type, int length, int offset, int decimals) {
        addInfo(name, type, length, offset, decimals, 0, null);
    }

    public void addInfo(String name, int type, int length, int offset, int decimals, int flags, String tabMetaName) {
        fields.add(new Field(name, type, length, tabMetaName));
    }

    public String getName() {
        return name;
    }

    /** A new function with these parameters, to fill and run. */
    public JCO$Function getFunction() {
        return new JCO$Function(this, repository);
    }

    int indexOf(String field) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).name.equals(field)) {
                return i;
            }
        }
        throw new JCO$Exception(JCO$Exception.SYSTEM_FAILURE, "FIELD_NOT_FOUND", name + " has no field " + field);
    }

    /** The value as its field's type holds it; a value that does not fit is a conversion error. */
    Object convert(int index, Object value) {
        Field field = fields.get(index);
        if (value == null) {
            return null;
        }
        if (field.type == JCO.TYPE_TABLE) {
            ((JCO$Table) value).marshal();
            return value;
        }
        String text = value.toString();
        if (field.type == JCO.TYPE_INT) {
            try {
                return Integer.valueOf(text.trim());
            } catch (NumberFormatException e) {
                throw new JCO$ConversionException("'" + text + "' is not a number for " + field.name);
            }
        }
        if (text.length() > field.length) {
            throw new JCO$ConversionException("'" + text + "' is longer than the " + field.length + " characters of " + field.name);
        }
        return text;
    }
}

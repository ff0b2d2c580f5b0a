package weblogic.utils.collections;

import java.util.Enumeration;

/**
 * Stand-in for WebLogic's EnumerationIterator: an Iterator over an Enumeration, handed on to
 * commons-collections.
 */
public class EnumerationIterator extends org.apache.commons.collections.iterators.EnumerationIterator {

    public EnumerationIterator(Enumeration enumeration) {
        super(enumeration);
    }
}

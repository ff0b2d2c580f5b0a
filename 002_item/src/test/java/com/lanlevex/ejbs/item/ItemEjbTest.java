/*
 * Tests the Item EJB through the ItemHome that the WebLogic server in this JVM binds in JNDI.
 * Setup starts the server once and looks up the home. create builds an ItemValue from the few
 * fields a test needs and stores it. ids collects the item ids of a finder result into a sorted
 * set, so comparisons do not depend on row order. Each test uses its own ids, so the tests can
 * share the server's data.
 */
package com.lanlevex.ejbs.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.TreeSet;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Item EJB as the stand-in WebLogic server's container serves it under "ItemHome". */
public class ItemEjbTest {

    private static ItemHome home;

    @BeforeClass
    public static void startServer() throws Exception {
        weblogic.Server.main(new String[0]);
        home = (ItemHome) new InitialContext().lookup("ItemHome");
    }

    private static Item create(int id, String title, String description, int category, boolean featured) throws Exception {
        ItemValue value = new ItemValue();
        value.setItemId(id);
        value.setTitle(title);
        value.setDescription(description);
        value.setCategoryId(category);
        value.setIsFeatured(featured);
        return home.create(value);
    }

    private static TreeSet<Integer> ids(Collection items) throws Exception {
        TreeSet<Integer> ids = new TreeSet<>();
        for (Object item : items) {
            // Each element is a remote Item, so every getItemId is one remote call.
            ids.add(((Item) item).getItemId());
        }
        return ids;
    }

    @Test
    public void createdItemsAreFoundByKeyCategoryKeyWordAndFeaturedFlag() throws Exception {
        create(1, "Mantel clock", "Walnut case", 7, true);
        // This item matches "clock" only in its description, so the keyword finder must search
        // both columns.
        create(2, "Pocket watch", "Gold, with its clock key", 7, false);
        create(3, "Silver dollar", "1921", 8, true);

        assertEquals("Mantel clock", home.findByPrimaryKey(1).getTitle());
        assertEquals("[1, 2]", ids(home.findByCategory(7)).toString());
        assertEquals("[1, 2]", ids(home.findByKeyWord("clock")).toString());
        TreeSet<Integer> featured = ids(home.findFeaturedItems());
        // Only membership is checked, because other tests also create featured items, such as item
        // 10.
        assertTrue(featured.toString(), featured.contains(1) && featured.contains(3) && !featured.contains(2));
    }

    @Test
    public void changesStayForTheNextFind() throws Exception {
        Item item = create(10, "Brass lamp", "Art deco", 9, false);
        // Each remote setter changes the bean's held value, which the container writes back
        // through ejbStore. The next find must read these values from the row.
        item.setCurrentBid(20.5f);
        item.setTitle("Brass table lamp");
        item.setEndDateTime(Timestamp.valueOf("2027-01-31 18:00:00"));
        item.setIsFeatured(true);

        Item found = home.findByPrimaryKey(10);
        assertEquals(20.5f, found.getCurrentBid(), 0f);
        assertTrue(ids(home.findFeaturedItems()).contains(10));
        // Only a prefix of ItemValue.toString is compared, so the fields after isFeatured are not
        // checked.
        assertTrue(found.getItemValue().toString(), found.getItemValue().toString().startsWith(
                "[ItemValue  categoryId:9 currentBid:20.5 description:Art deco endDateTime:2027-01-31 18:00:00.0 isFeatured:true"));
        assertEquals("Brass table lamp", found.getTitle());
    }

    @Test(expected = ObjectNotFoundException.class)
    public void unknownIdIsNotFound() throws Exception {
        // There is no row with this id, so ejbFindByPrimaryKey throws ObjectNotFoundException, and
        // it reaches the test unchanged.
        home.findByPrimaryKey(404);
    }
}

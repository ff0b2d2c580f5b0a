/*
 * Holds one Item entity in memory as an ItemValue and moves it to and from one ITEM row through
 * the DataSource looked up when the container sets the context. ejbCreate inserts the given value.
 * ejbLoad reads the row of the context's primary key into a new ItemValue, and ejbStore writes
 * every column back. The finders return lists of ITEM_ID keys. The getters and setters only touch
 * the held value, so a change reaches the row at the next ejbStore. Both SQL writers depend on
 * update listing the fields in exactly the order of COLUMNS.
 */
package com.lanlevex.ejbs.item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Item entity bean with bean-managed persistence. Its state is one ItemValue, kept in one row of
 * the ITEM table (item.sql) and read and written through the DataSource bound as jdbc/ItemDB.
 */
public class ItemBean implements EntityBean {

    /**
     * Looked up on each setEntityContext. If the lookup fails, the container receives an
     * EJBException.
     */
    private static final String DATA_SOURCE = "jdbc/ItemDB";

    /** The columns in the order of fields(); the key comes last. */
    private static final String COLUMNS = "CATEGORY_ID, CURRENT_BID, DESCRIPTION, END_DATE_TIME, IS_FEATURED, "
            + "IS_OPEN, MINIMUM_BID, PICTURE_FILE, QUANTITY_AVAILABLE, RESERVE_PRICE, SELLER_ID, SELLER_ALIAS, "
            + "START_DATE_TIME, TITLE, ITEM_ID";

    /**
     * Set by the container. ejbLoad and ejbStore take the primary key from it.
     */
    private EntityContext context;
    private DataSource dataSource;
    /**
     * Null until ejbCreate or ejbLoad sets it, so the accessors need one of those to have run
     * first.
     */
    private ItemValue value;

    public void setEntityContext(EntityContext context) {
        this.context = context;
        try {
            dataSource = (DataSource) new InitialContext().lookup(DATA_SOURCE);
        } catch (NamingException e) {
            throw new EJBException(e);
        }
    }

    public void unsetEntityContext() {
        context = null;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public Integer ejbCreate(ItemValue value) throws CreateException {
        this.value = value;
        try {
            // Fifteen placeholders, one for each COLUMNS entry, and no keys are passed. Any
            // SQLException becomes a CreateException that keeps only its message.
            update("INSERT INTO ITEM (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        } catch (SQLException e) {
            throw new CreateException(e.getMessage());
        }
        // The key returned here is what context.getPrimaryKey later gives ejbLoad and ejbStore.
        return value.toPK();
    }

    public void ejbPostCreate(ItemValue value) {
    }

    public Integer ejbFindByPrimaryKey(Integer itemId) throws FinderException {
        // This finder only checks that the row exists. An id missing from ITEM throws
        // ObjectNotFoundException, as ItemEjbTest expects for 404.
        if (find("ITEM_ID = ?", itemId).isEmpty()) {
            throw new ObjectNotFoundException("No Item with ItemID " + itemId);
        }
        return itemId;
    }

    public Collection ejbFindByCategory(int categoryId) throws FinderException {
        return find("CATEGORY_ID = ?", categoryId);
    }

    public Collection ejbFindByKeyWord(String keyWord) throws FinderException {
        // Wrapping the keyword in % lets LIKE match it anywhere. For example, "clock" becomes
        // "%clock%", which matches the title "Mantel clock" and the description "Gold, with its
        // clock key". A % or _ inside the keyword also acts as a wildcard.
        String pattern = "%" + keyWord + "%";
        return find("TITLE LIKE ? OR DESCRIPTION LIKE ?", pattern, pattern);
    }

    public Collection ejbFindFeaturedItems() throws FinderException {
        // The condition is literal TRUE, so find binds no parameters.
        return find("IS_FEATURED = TRUE");
    }

    public void ejbLoad() {
        Object key = context.getPrimaryKey();
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT " + COLUMNS + " FROM ITEM WHERE ITEM_ID = ?")) {
            statement.setObject(1, key);
            ResultSet row = statement.executeQuery();
            // A missing row raises NoSuchEntityException, which tells the container that the
            // entity no longer exists.
            if (!row.next()) {
                throw new NoSuchEntityException("No Item with ItemID " + key);
            }
            // A new ItemValue on each load, so an object handed out earlier by getItemValue is not
            // changed by later loads.
            value = new ItemValue();
            // Columns are read by position, so indexes 1 to 15 must follow the order of COLUMNS.
            value.setCategoryId(row.getObject(1, Integer.class));
            value.setCurrentBid(row.getObject(2, Float.class));
            value.setDescription(row.getString(3));
            value.setEndDateTime(row.getTimestamp(4));
            value.setIsFeatured(row.getObject(5, Boolean.class));
            value.setIsOpen(row.getObject(6, Boolean.class));
            value.setMinimumBid(row.getObject(7, Float.class));
            value.setPictureFile(row.getString(8));
            value.setQuantityAvailable(row.getObject(9, Integer.class));
            value.setReservePrice(row.getObject(10, Float.class));
            value.setSellerId(row.getObject(11, Integer.class));
            value.setSellerAlias(row.getString(12));
            value.setStartDateTime(row.getTimestamp(13));
            value.setTitle(row.getString(14));
            value.setItemId(row.getObject(15, Integer.class));
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbStore() {
        try {
            // replace(",", " = ?,") turns "CATEGORY_ID, CURRENT_BID, ..., ITEM_ID" into
            // "CATEGORY_ID = ?, CURRENT_BID = ?, ..., ITEM_ID", and the added " = ?" completes the
            // last column. The 16th placeholder, in WHERE, takes the primary key.
            update("UPDATE ITEM SET " + COLUMNS.replace(",", " = ?,") + " = ? WHERE ITEM_ID = ?", context.getPrimaryKey());
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /** Runs an INSERT or UPDATE that takes the fields in the order of COLUMNS, then the keys. */
    private void update(String sql, Object... keys) throws SQLException {
        // This order must match COLUMNS exactly. A field added to one but not the other shifts
        // every later parameter. The primitive values are boxed so that setObject can bind them.
        Object[] fields = {value.getCategoryId(), value.getCurrentBid(), value.getDescription(),
                value.getEndDateTime(), value.getIsFeatured(), value.getIsOpen(), value.getMinimumBid(),
                value.getPictureFile(), value.getQuantityAvailable(), value.getReservePrice(), value.getSellerId(),
                value.getSellerAlias(), value.getStartDateTime(), value.getTitle(), value.getItemId()};
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters start at 1. Keys follow the 15 fields, so ejbStore's key lands at
            // index 16.
            int index = 1;
            for (Object field : fields) {
                statement.setObject(index++, field);
            }
            for (Object key : keys) {
                statement.setObject(index++, key);
            }
            statement.executeUpdate();
        }
    }

    /** The keys of the items whose row matches the condition. */
    private Collection find(String condition, Object... parameters) throws FinderException {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT ITEM_ID FROM ITEM WHERE " + condition)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            ResultSet rows = statement.executeQuery();
            // Empty when no row matches; only ejbFindByPrimaryKey treats that as an error.
            Collection keys = new ArrayList();
            while (rows.next()) {
                keys.add(rows.getObject(1, Integer.class));
            }
            return keys;
        } catch (SQLException e) {
            // Only the SQLException's message reaches the caller; the exception itself is not kept
            // as the cause.
            throw new FinderException(e.getMessage());
        }
    }

    /**
     * Each accessor below reads or changes the held value, so none of them touches the database on
     * its own.
     */
    public int getCategoryId() {
        return value.getCategoryId();
    }

    public void setCategoryId(int categoryId) {
        value.setCategoryId(categoryId);
    }

    public float getCurrentBid() {
        return value.getCurrentBid();
    }

    public void setCurrentBid(float currentBid) {
        value.setCurrentBid(currentBid);
    }

    public String getDescription() {
        return value.getDescription();
    }

    public void setDescription(String description) {
        value.setDescription(description);
    }

    public Timestamp getEndDateTime() {
        return value.getEndDateTime();
    }

    public void setEndDateTime(Timestamp endDateTime) {
        value.setEndDateTime(endDateTime);
    }

    public boolean getIsFeatured() {
        return value.getIsFeatured();
    }

    public void setIsFeatured(boolean isFeatured) {
        value.setIsFeatured(isFeatured);
    }

    public boolean getIsOpen() {
        return value.getIsOpen();
    }

    public void setIsOpen(boolean isOpen) {
        value.setIsOpen(isOpen);
    }

    public int getItemId() {
        return value.getItemId();
    }

    public void setItemId(int itemId) {
        value.setItemId(itemId);
    }

    public ItemValue getItemValue() {
        return value;
    }

    public float getMinimumBid() {
        return value.getMinimumBid();
    }

    public void setMinimumBid(float minimumBid) {
        value.setMinimumBid(minimumBid);
    }

    public String getPictureFile() {
        return value.getPictureFile();
    }

    public void setPictureFile(String pictureFile) {
        value.setPictureFile(pictureFile);
    }

    public int getQuantityAvailable() {
        return value.getQuantityAvailable();
    }

    public void setQuantityAvailable(int quantityAvailable) {
        value.setQuantityAvailable(quantityAvailable);
    }

    public float getReservePrice() {
        return value.getReservePrice();
    }

    public void setReservePrice(float reservePrice) {
        value.setReservePrice(reservePrice);
    }

    public String getSellerAlias() {
        return value.getSellerAlias();
    }

    public int getSellerId() {
        return value.getSellerId();
    }

    public void setSellerId(int sellerId) {
        value.setSellerId(sellerId);
    }

    public Timestamp getStartDateTime() {
        return value.getStartDateTime();
    }

    public void setStartDateTime(Timestamp startDateTime) {
        value.setStartDateTime(startDateTime);
    }

    public String getTitle() {
        return value.getTitle();
    }

    public void setTitle(String title) {
        value.setTitle(title);
    }
}

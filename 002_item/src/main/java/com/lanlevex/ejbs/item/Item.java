/*
 * Declares the remote view of one Item entity: getters for its columns, setters for all but the
 * seller alias, and getItemValue, which returns the whole state at once. Clients get it from
 * ItemHome's create and finders. Each call crosses to the container, which is why each method
 * declares RemoteException.
 */
package com.lanlevex.ejbs.item;

import java.rmi.RemoteException;
import java.sql.Timestamp;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Item entity bean.
 */
public interface Item extends EJBObject {

    public int getCategoryId() throws RemoteException;

    public void setCategoryId(int categoryId) throws RemoteException;

    public float getCurrentBid() throws RemoteException;

    public void setCurrentBid(float currentBid) throws RemoteException;

    public String getDescription() throws RemoteException;

    public void setDescription(String description) throws RemoteException;

    public Timestamp getEndDateTime() throws RemoteException;

    public void setEndDateTime(Timestamp endDateTime) throws RemoteException;

    /**
     * Boolean properties use the get prefix rather than is, matching the ItemValue accessors that
     * ItemBean delegates to.
     */
    public boolean getIsFeatured() throws RemoteException;

    public void setIsFeatured(boolean isFeatured) throws RemoteException;

    public boolean getIsOpen() throws RemoteException;

    public void setIsOpen(boolean isOpen) throws RemoteException;

    public int getItemId() throws RemoteException;

    /**
     * ItemBean writes ITEM_ID along with the other columns and finds the row by the context's
     * primary key, so a new id here renames the stored row.
     */
    public void setItemId(int itemId) throws RemoteException;

    /**
     * Returns every field in one remote call instead of one call per getter.
     */
    public ItemValue getItemValue() throws RemoteException;

    public float getMinimumBid() throws RemoteException;

    public void setMinimumBid(float minimumBid) throws RemoteException;

    public String getPictureFile() throws RemoteException;

    public void setPictureFile(String pictureFile) throws RemoteException;

    public int getQuantityAvailable() throws RemoteException;

    public void setQuantityAvailable(int quantityAvailable) throws RemoteException;

    public float getReservePrice() throws RemoteException;

    public void setReservePrice(float reservePrice) throws RemoteException;

    /**
     * There is no remote setter for the alias, so only the ItemValue given to create sets it.
     */
    public String getSellerAlias() throws RemoteException;

    public int getSellerId() throws RemoteException;

    public void setSellerId(int sellerId) throws RemoteException;

    public Timestamp getStartDateTime() throws RemoteException;

    public void setStartDateTime(Timestamp startDateTime) throws RemoteException;

    public String getTitle() throws RemoteException;

    public void setTitle(String title) throws RemoteException;
}

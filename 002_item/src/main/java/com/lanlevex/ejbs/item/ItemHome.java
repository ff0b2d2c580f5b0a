package com.lanlevex.ejbs.item;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the Item entity bean. The finders that return a Collection hand back Item
 * objects.
 */
public interface ItemHome extends EJBHome {

    public Item create(ItemValue value) throws CreateException, RemoteException;

    public Item findByPrimaryKey(Integer itemId) throws FinderException, RemoteException;

    public Collection findByCategory(int categoryId) throws FinderException, RemoteException;

    public Collection findByKeyWord(String keyWord) throws FinderException, RemoteException;

    public Collection findFeaturedItems() throws FinderException, RemoteException;
}

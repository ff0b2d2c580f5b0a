/*
 * Contract for an enclosing home tag: getEJBFromHome supplies the Item that the nested set tags
 * change.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

public interface __Base_ItemHome_homeTag
{
   public Item getEJBFromHome()
      throws Exception;
}

/*
 * At translation time, rejects any use of the item-id tag that lacks attribute i; getVariableInfo
 * returns null instead of variable descriptions.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_setItemIdTagTEI
   extends TagExtraInfo
{
   public
   boolean isValid(TagData data)
   {
      if(data.getAttribute("i") == null)
         return false;
      return true;
   }

   public
   VariableInfo[] getVariableInfo(TagData data)
   {
      return null;
   }
}

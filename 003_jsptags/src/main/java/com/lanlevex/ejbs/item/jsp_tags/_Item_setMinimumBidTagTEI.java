/*
 * Accepts the minimum-bid tag only if attribute f is given, so an omission fails at translation
 * time; getVariableInfo returns null.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_setMinimumBidTagTEI
   extends TagExtraInfo
{
   public
   boolean isValid(TagData data)
   {
      if(data.getAttribute("f") == null)
         return false;
      return true;
   }

   public
   VariableInfo[] getVariableInfo(TagData data)
   {
      return null;
   }
}

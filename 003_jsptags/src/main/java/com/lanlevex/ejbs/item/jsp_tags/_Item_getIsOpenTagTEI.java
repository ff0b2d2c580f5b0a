/*
 * Declares the Boolean scripting variable that _Item_getIsOpenTag fills, named after its _return
 * attribute. Its AT_BEGIN scope makes it usable right after the start tag.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_getIsOpenTagTEI extends TagExtraInfo {

   public boolean isValid(TagData data) {
      return true;
   }

   public VariableInfo[] getVariableInfo(TagData data) {
      String id = data.getAttributeString("_return");
      if (id == null)
         return null;
      VariableInfo retValue[] = new VariableInfo[1];
      retValue[0] = new VariableInfo(id, "Boolean", true, VariableInfo.AT_BEGIN);
      return retValue;
   }
}

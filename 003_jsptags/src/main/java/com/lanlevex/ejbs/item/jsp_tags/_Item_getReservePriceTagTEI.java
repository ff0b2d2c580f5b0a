/*
 * Tells the JSP translator about a new Float scripting variable, named by the tag's _return
 * attribute and visible from the start tag onward.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_getReservePriceTagTEI extends TagExtraInfo
{
    public boolean isValid(TagData data) 
    { 
      return true; 
    } 

    
    public VariableInfo[] getVariableInfo(TagData data) 
    { 
      String resultId = data.getAttributeString("_return");
      // A tag without _return gets null here, so no variable is declared.
      if (resultId == null) return null;
      VariableInfo[] info = new VariableInfo[1];
      info[0] = new VariableInfo(resultId, "Float", true, VariableInfo.AT_BEGIN);
      return info; 
    }
}

/*
 * Tells the JSP translator about a new Integer scripting variable, named by the tag's _return
 * attribute and visible from the start tag onward.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_getQuantityAvailableTagTEI extends TagExtraInfo
{
    public boolean isValid(TagData data) 
    { 
      return true; 
    } 

    
    public VariableInfo[] getVariableInfo(TagData data) 
    { 
      String resultId = data.getAttributeString("_return");
      // Without _return this returns null and declares nothing.
      if (resultId == null) return null;
      VariableInfo[] info = new VariableInfo[1];
      info[0] = new VariableInfo(resultId, "Integer", true, VariableInfo.AT_BEGIN);
      return info; 
    }
}

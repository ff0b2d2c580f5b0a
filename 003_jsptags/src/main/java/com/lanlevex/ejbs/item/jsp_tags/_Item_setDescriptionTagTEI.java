/*
 * Fails translation when the s attribute is absent, and declares no scripting variables.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _Item_setDescriptionTagTEI extends TagExtraInfo
{
    public boolean isValid(TagData data) 
    { 

		//  the attribute is required
		if (data.getAttribute("s")==null)
		return false;


      return true; 
    } 

    
    public VariableInfo[] getVariableInfo(TagData data) 
    { 

      // A setter tag produces no result to expose.
      return null; 
    }
}

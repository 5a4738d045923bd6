/*
 * Maps the configured domain property to a fixed numeric site code; only under one domain does the
 * site argument matter, and any unlisted domain gets 16.
 */
package com.obdera.accmobile.faq.ask;

import com.obdera.framework.util.ConfigManager;

import java.util.Properties;

public class FaqStringUtil
{
    // 根据配置中的域名返回站点编号
    public static int getSiteCode(String site)
    {
        Properties properties = ConfigManager.getInstance().getProperties();
        // The domain property must be present, since equals is called on it directly; the same
        // holds for site under the domain that reads it.
        String domain = properties.getProperty("domain");
        if (domain.equals("@tender.example")) {
            return 26;

        }else if(domain.equals("@clinic.example")){  
            if (site.equals("200")) {
                return 3;
            }           
            else if (site.equals("100")) {
                return 2;
            }
            else{
                return 0;
            }
        }
        else if(domain.equals("@legal.example") || domain.equals("@revenue.example"))
        {
            return 9;
        }    
        else
        {
            return 16;
        }
    }
}

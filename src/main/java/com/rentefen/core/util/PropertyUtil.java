/*
 * Reads sysconfig.properties from the classpath as UTF-8 once, when the class initializes, and
 * answers key lookups from it. Load failures are printed rather than thrown, so a missing or
 * unreadable file leaves an empty table. In that case getProperty returns null or the supplied
 * default.
 */
package com.rentefen.core.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertyUtil {
	private static Properties props;
	
	static{
		PropertyUtil.loadProps();
	}
	
    synchronized private static void loadProps() {  
        // The table is assigned before reading, so even a failed load leaves it empty but
        // non-null.
        props = new Properties();  
        InputStreamReader in = null;  
        try {  
        	InputStream is = PropertyUtil.class.getClassLoader().getResourceAsStream("sysconfig.properties");
        	if (null == is) {
        		throw new FileNotFoundException("sysconfig.properties");
        	}
        	in = new InputStreamReader(is, "UTF-8");
            props.load(in);  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if(null != in) {  
                    // Closing the reader also closes the wrapped resource stream.
                    in.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
    }  
    public static String getProperty(String key){  
        if(null == props) {  
            loadProps();  
        }  
        return props.getProperty(key);  
    }  
    public static String getProperty(String key, String defaultValue) {  
        if(null == props) {  
            loadProps();  
        }  
        return props.getProperty(key, defaultValue);  
    }  
}

/*
 * Builds a new raw HashMap holding cloud_name, api_key and api_secret entries with fixed string
 * values each time Credentials.build is called.
 */
package com.solsalia.phinonic.config;

import java.util.HashMap;
import java.util.Map;

public class CloudConfig
{
    public static class Credentials
    {
        public static Map build()
        {
            // A fresh map per call means one caller's changes never reach another's.
            Map config = new HashMap();

            config.put("cloud_name", "YOUR_CLOUD_NAME");
            config.put("api_key", "YOUR_API_KEY");
            config.put("api_secret", "YOUR_API_SECRET");

            return config;
        }
    }
}

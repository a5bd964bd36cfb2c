/*
 * IP client whose base URL comes from the IP_SERVICE_URL property, falling back to its Keys
 * constant.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

public class IpServiceFactory {

    public static final ServiceFactory<IpService> IP_SERVICE = new ServiceFactory<>(
            IpService.class, "IP_SERVICE_URL", Keys.SharedPreferenceKeys.IP_SERVICE_URL);
}

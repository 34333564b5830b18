package com.lanrito.sqkb.component.core.service.manager;

import java.util.Collections;
import java.util.Map;

/**
 * Services the core component reads from the app: the signed-in user, the install channel and the
 * AB test versions. The app sets its implementations; until then the defaults answer as for a
 * signed-out user on no channel with no tests.
 */
public class ServiceManager {

    public interface UserService {
        int getUserId();

        String getTbUserId();
    }

    public interface ChannelService {
        String getUnionId();

        String getAdChannel();
    }

    public interface AbTestService {
        Map<String, String> getAbTestVersions();
    }

    private static final UserService NO_USER = new UserService() {
        @Override
        public int getUserId() {
            return 0;
        }

        @Override
        public String getTbUserId() {
            return "";
        }
    };

    private static final ChannelService NO_CHANNEL = new ChannelService() {
        @Override
        public String getUnionId() {
            return "";
        }

        @Override
        public String getAdChannel() {
            return "";
        }
    };

    private static final AbTestService NO_AB_TEST = new AbTestService() {
        @Override
        public Map<String, String> getAbTestVersions() {
            return Collections.emptyMap();
        }
    };

    private static final ServiceManager INSTANCE = new ServiceManager();

    private volatile UserService userService;
    private volatile ChannelService channelService;
    private volatile AbTestService abTestService;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public UserService getUserService() {
        return userService == null ? NO_USER : userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public ChannelService getChannelService() {
        return channelService == null ? NO_CHANNEL : channelService;
    }

    public void setChannelService(ChannelService channelService) {
        this.channelService = channelService;
    }

    public AbTestService getAbTestService() {
        return abTestService == null ? NO_AB_TEST : abTestService;
    }

    public void setAbTestService(AbTestService abTestService) {
        this.abTestService = abTestService;
    }
}

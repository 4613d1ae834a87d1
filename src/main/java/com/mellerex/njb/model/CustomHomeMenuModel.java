/*
 * Response describing a custom home menu as channels. Each channel holds a key, a name, selected
 * and unselected icons, and its modules. Each module carries display data (name, image, number,
 * type) and launch data: an entry activity, a package path and name, or a website URL and its
 * params.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：定制首页菜单
 */
public class CustomHomeMenuModel extends BaseResult implements Serializable {

    private static final long serialVersionUID = -7992900392164199870L;

    public List<ChannelList> channelList = new ArrayList<ChannelList>();

    public static class ModuleList implements Serializable {

        private static final long serialVersionUID = -2632490158543827839L;

        public String websiteParams;
        public String name;
        public String entryActivity;
        public String imgPath;
        public String no;
        public String type;
        public String packagePath;
        public String packageName;
        public String createTime;
        public String websiteUrl;
        public int id;

        /**
         * Starts at 0, and nothing in this class assigns it.
         */
        public int index = 0;
    }

    public static class ChannelList implements Serializable {

        private static final long serialVersionUID = 2269990782650935540L;

        /**
         * Starts empty, so a channel without modules gives an empty list rather than null unless
         * it is replaced.
         */
        public List<ModuleList> moduleList = new ArrayList<ModuleList>();
        public String channel;
        public String channelIconSel;
        public String channelIconUnsel;
        public String channelName;

    }
}

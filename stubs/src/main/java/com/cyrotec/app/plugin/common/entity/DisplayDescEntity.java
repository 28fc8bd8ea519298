// Stand-in for the host's display description of a search guide node.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class DisplayDescEntity implements Serializable {
    public int checked;
    public String title;
    public String titleSelected;
    public String img;
    public int count;
    public int height;
    public int width;
    public String subtitle;
    public String more;
    public String moreLink;
}

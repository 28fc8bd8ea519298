package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

/**
 * description：供应搜索页tab
 */
public class TabEntity implements Serializable {

    public String title = "全部";//搜索标题
    public String link;//跳转链接

    public String img;//大图
    public String titleSelected = "";//选中文字颜色

    /**
     * Width and height start at -1 until data sets them. displayDesc reuses this same type.
     */
    public int width = -1;//图片宽
    public int height = -1;
    public String style;//类型

    public TabEntity displayDesc;//title的小文字
    public String redDotKey;//判断当前tab是否有红点
    public String redDotContent;//红点文字
}

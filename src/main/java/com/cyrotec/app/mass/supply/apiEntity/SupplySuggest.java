/*
 * A titled block of suggestion items placed at a given position, plus an extra part with its own
 * title, link text and link.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.util.ArrayList;

public class SupplySuggest {
    public String title;
    public int position;
    public ArrayList<SupplySuggestItem> list;
    public Extra extra;

    public static class Extra {
        public String title;
        public String link_text;
        public String link;
    }
}

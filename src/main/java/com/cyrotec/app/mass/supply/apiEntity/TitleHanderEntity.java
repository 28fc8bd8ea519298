/*
 * Serializable pair of a key string and a keyword string, which its one constructor sets together.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class TitleHanderEntity  implements Serializable {
    public String key = "";
    public String keyWords = "";

    public TitleHanderEntity(String key, String keyWords) {
        this.key = key;
        this.keyWords = keyWords;
    }
}

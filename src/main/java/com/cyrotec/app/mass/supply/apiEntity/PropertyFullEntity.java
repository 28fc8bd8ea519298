/*
 * Empty serializable type with no fields of its own.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class PropertyFullEntity implements Serializable {
}

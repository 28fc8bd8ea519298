/*
 * Checks how filter query strings, URL-encoded or plain, are matched against, parsed into and
 * applied to a SupplyOptionEntity through three static SupplyInfoUtil methods. option() builds an
 * entity with a given and-list and empty order fields, which the tests then adjust per case.
 */
package com.cyrotec.app.mass.supply.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The filter queries that the search tags and the drawer chips carry (URL-encoded, as served). */
@RunWith(RobolectricTestRunner.class)
public class SupplyInfoUtilTest {
    /**
     * filter_operations is left as the entity creates it, and the tests call add on it directly,
     * so the entity must start with a non-null list there.
     */
    private static SupplyOptionEntity option(Integer... ands) {
        SupplyOptionEntity o = new SupplyOptionEntity();
        o.filter_operations_and = new ArrayList<>(Arrays.asList(ands));
        o.orderby = "";
        o.direction = "";
        return o;
    }

    @Test
    public void andFiltersMatchOnlyTheAndListAndOrderMatchesBothParts() {
        // %3D%5B5%5D decodes to =[5]. The and-list [5,7] contains 5, so the filter matches even
        // though 7 is not named.
        assertTrue(SupplyInfoUtil.matchesFilter(option(5, 7), "filter_operations_and%3D%5B5%5D"));
        SupplyOptionEntity orOnly = option();
        orOnly.filter_operations.add(5);
        // Id 5 sits only in the or-list, which does not satisfy a filter_operations_and key.
        assertFalse(SupplyInfoUtil.matchesFilter(orOnly, "filter_operations_and%3D%5B5%5D"));
        assertTrue(SupplyInfoUtil.matchesFilter(orOnly, "filter_operations%3D%5B5%5D"));
        SupplyOptionEntity price = option();
        price.orderby = "price";
        assertTrue(SupplyInfoUtil.matchesFilter(price, "orderby=price"));
        // The entity's direction is "", not desc, so an order filter naming both parts fails when
        // only orderby agrees.
        assertFalse(SupplyInfoUtil.matchesFilter(price, "orderby=price&direction=desc"));
        // A query with no filter or order key matches nothing.
        assertFalse(SupplyInfoUtil.matchesFilter(option(), "keyword=x"));
    }

    @Test
    public void parsingPrefersTheOrListAndIgnoresOtherKeys() {
        // With both keys present, the or-list [3,5] is returned and the and-list is ignored.
        assertEquals(Arrays.asList(3, 5), SupplyInfoUtil.parseFilterOperations("filter_operations=[3,5]&filter_operations_and=[7]"));
        assertEquals(Arrays.asList(7), SupplyInfoUtil.parseFilterOperations("filter_operations_and%3D%5B7%5D"));
        // A query without either filter key gives null, not an empty list.
        assertNull(SupplyInfoUtil.parseFilterOperations("orderby=price"));
    }

    @Test
    public void applyingAddsOnceAndRemovingClearsIdsAndOrder() {
        SupplyOptionEntity o = option(5);
        // Id 5 is already in the and-list, so applying it again leaves a single 5. orderby and
        // direction are copied from the query.
        SupplyInfoUtil.applyFilter(o, "filter_operations_and=[5]&orderby=price&direction=asc", true, false);
        SupplyInfoUtil.applyFilter(o, "filter_operations=[1]", true, false);
        assertEquals(Arrays.asList(5), o.filter_operations_and);
        assertEquals(Arrays.asList(1), o.filter_operations);
        assertEquals("price asc", o.orderby + " " + o.direction);
        // Removing deletes the listed ids and resets both orderby and direction to "", even though
        // this query names no direction.
        SupplyInfoUtil.applyFilter(o, "filter_operations_and=[5]&orderby=price", false, false);
        assertTrue(o.filter_operations_and.isEmpty());
        assertEquals("", o.orderby + o.direction);
    }
}

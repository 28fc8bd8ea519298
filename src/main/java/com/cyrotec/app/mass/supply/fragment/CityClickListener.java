/*
 * Click handler tied to one City: each tap on its view forwards that city to the fragment's
 * listener through onProvinceSelect.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.apiEntity.City;

final class CityClickListener implements View.OnClickListener {
    private final LocalityProvinceFragment fragment;
    private final City city;

    private CityClickListener(LocalityProvinceFragment fragment, City city) {
        this.fragment = fragment;
        this.city = city;
    }

    public static View.OnClickListener create(LocalityProvinceFragment fragment, City city) {
        return new CityClickListener(fragment, city);
    }

    private static void interactionSelect(CityClickListener cityClickListener, View arg0) {
        // The listener is read on every click rather than stored here, so it uses whatever
        // onAttach last put in the fragment.
        cityClickListener.fragment.listener.onProvinceSelect(cityClickListener.city);
    }

    @Override
    public void onClick(View arg0) {
        interactionSelect(this, arg0);
    }
}

/*
 * Click handler tied to one LocalityEntity: each tap forwards that entity to the owning fragment's
 * listener through onLocalitySelect.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.supply.apiEntity.LocalityEntity;

final class LocalityClickListener implements View.OnClickListener {
    private final LocalityProvinceFragment fragment;
    private final LocalityEntity entity;

    private LocalityClickListener(LocalityProvinceFragment fragment, LocalityEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static View.OnClickListener create(LocalityProvinceFragment fragment, LocalityEntity entity) {
        return new LocalityClickListener(fragment, entity);
    }

    private static void interactionSelect(LocalityClickListener localityClickListener, View arg0) {
        // The listener field is looked up at click time rather than captured when the handler is
        // created, so it follows onAttach and onDetach.
        localityClickListener.fragment.listener.onLocalitySelect(localityClickListener.entity);
    }

    @Override
    public void onClick(View arg0) {
        interactionSelect(this, arg0);
    }
}

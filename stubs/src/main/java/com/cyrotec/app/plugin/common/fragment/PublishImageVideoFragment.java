package com.cyrotec.app.plugin.common.fragment;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's picture/video picker fragment: the picker above, telling its activity of changes. */
public class PublishImageVideoFragment extends PublishImageFragment {
    public interface DataChangeListener {
        void dataChange();
    }

    @Override
    protected void changed() {
        if (getActivity() instanceof DataChangeListener) ((DataChangeListener) getActivity()).dataChange();
    }

    public List<VideoPicPreviewEntity> getVideoPicEntities() {
        List<VideoPicPreviewEntity> out = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            VideoPicPreviewEntity e = new VideoPicPreviewEntity();
            e.pre_url = picUrl + pics.get(i).filename;
            out.add(e);
        }
        return out;
    }
}

package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

/** Stand-in for the host's video upload API beans: deleting an uploaded video. */
public class PublishVideoUploadApi {
    @Post(a = "video/delete")
    public static class PublishVideoDelRequest extends YmtRequest<VideoDelResponse> {
        public String supply_id;
        public String v_url;

        public void setSupply_id(String supply_id) {
            this.supply_id = supply_id;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }
    }

    public static class VideoDelResponse extends YmtResponse {
        public int getStatus() {
            return status;
        }
    }
}
